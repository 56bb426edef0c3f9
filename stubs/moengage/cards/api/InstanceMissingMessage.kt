// Stand-in for the MoEngage cards SDK's log message (the MoEngage SDK is not served here).
package cards.api

object InstanceMissingMessage : () -> String {
    override fun invoke() = "CardsUI_1.2.1_CardFragment onCreate() : Instance not found"
}
