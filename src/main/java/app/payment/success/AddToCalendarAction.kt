package app.payment.success

import android.content.Context
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment

/**
 * Creates calendar events and tracks that adding to the calendar was turned on.
 */
class AddToCalendarAction(
    private val fragment: ConfirmationSuccessFragment,
    private val context: Context
) : Function0<Unit> {

    /**
     * Events are created before tracking, so the event is tracked only if creation returns
     * normally.
     */
    override fun invoke() {
        fragment.createCalendarEvents(context)
        fragment.tracker.trackEvent("confirmation_add_to_calendar_on", null)
    }
}
