package app.payment.success

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Turns the calendar sync setting off (its permission was refused).
 */
class CalendarPermissionAction(
    private val fragment: ConfirmationSuccessFragment
) : Function0<Unit> {

    override fun invoke() {
        // Always passes false, regardless of the flag's current value.
        fragment.calendarViewModel.calendarUseCase.appSettings.setCalendarSyncEnabled(false)
    }
}
