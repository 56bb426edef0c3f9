/*
 * Logs the "Booking_sub_vertical" event through the fragment's tracker each time it is invoked.
 */
package app.faq.listeners

import com.synolin.consumer.booking.verticals.subverticals.SubVerticalsFragment

class SubVerticalClickTracker(private val fragment: SubVerticalsFragment) :
    (() -> Unit) {
    override fun invoke() {
        fragment.tracker.trackEvent("Booking_sub_vertical", null)
    }
}
