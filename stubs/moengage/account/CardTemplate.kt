// Stand-in for the MoEngage SDK's account record (the MoEngage SDK is not served here): the app id it belongs to.
package account

class CardTemplate(val appId: String) {
    override fun toString() = "AccountMeta(appId=$appId)"
}
