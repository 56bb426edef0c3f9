/*
 * Holds fixed inbox display settings: placeholder and empty images default to -1, card dates use
 * the pattern "MMM dd, hh:mm a", and swipe refresh is on.
 */
package app.config.model

class InboxConfig {
    val cardPlaceholderImage: Int = -1

    val inboxEmptyImage: Int = -1

    val cardsDateFormat: String = "MMM dd, hh:mm a"

    val isSwipeRefreshEnabled: Boolean = true

    override fun toString(): String {
        return "(cardPlaceHolderImage=$cardPlaceholderImage, inboxEmptyImage=$inboxEmptyImage, cardsDateFormat='$cardsDateFormat', isSwipeRefreshEnabled=$isSwipeRefreshEnabled)"
    }
}
