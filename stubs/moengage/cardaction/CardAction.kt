// Stand-in for the MoEngage cards SDK's card actions (the MoEngage SDK is not served here).
package cardaction

import cardsui.NavigationType

/** An action of a card or widget; its type names what it does ("navigate"). */
open class CardAction(val type: String)

/** Opens url (a web address, or an activity class for DEEP_LINK) with kvPairs added. */
class NavigationAction(type: String, val navigationType: NavigationType, val url: String, val kvPairs: Map<String, Any>) :
    CardAction(type) {
    override fun toString() = "NavigationAction($navigationType, $url, $kvPairs)"

    companion object {
        const val NAVIGATION = "navigate"
    }
}
