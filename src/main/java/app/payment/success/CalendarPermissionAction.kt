package app.payment.success

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Turns off a flag in the view model's session settings.
 */
class CalendarPermissionAction(
    private val fragment: ConfirmationSuccessFragment
) : Function0<Unit> {

    override fun invoke() {
        val session = fragment.viewModel.sessionState
        // Always passes false, regardless of the flag's current value.
        session.settings.storage.setFlag(false)
    }
}
