/*
 * Inverts the add-to-calendar checkbox, so two calls restore the original state; its body matches
 * CalendarSwitchResetAction's.
 */
package app.payment.success

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Toggles the calendar switch.
 */
class CalendarSwitchToggleAction(
    private val fragment: ConfirmationSuccessFragment
) : Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding
        val switchView = binding.addToCalendarCheckBox
        val checked = switchView.isChecked
        switchView.isChecked = !checked
    }
}
