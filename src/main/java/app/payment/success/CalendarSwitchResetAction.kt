/*
 * Inverts the add-to-calendar checkbox from whatever state it holds; its body is the same as
 * CalendarSwitchToggleAction's.
 */
package app.payment.success

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Toggles the calendar switch.
 */
class CalendarSwitchResetAction(
    private val fragment: ConfirmationSuccessFragment
) : Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding
        val switchView = binding.addToCalendarCheckBox
        val checked = switchView.isChecked
        switchView.isChecked = !checked
    }
}
