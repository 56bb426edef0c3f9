// Stand-in for the MoEngage cards SDK's log message (the MoEngage SDK is not served here).
package cards.core

class StopErrorMessage : () -> String {
    override fun invoke() = "CardsUI_1.2.1_CardFragment onStop() : "
}
