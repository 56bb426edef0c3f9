/*
 * Enables or disables the cancellation send button to match each value it receives.
 */
package bookings.cancel.reasons

import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment

class SubmitEnabledHandler(
    private val fragment: CancellationReasonsFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.requireBinding().cancellationReasonsSendButton.isEnabled = enabled
    }
}
