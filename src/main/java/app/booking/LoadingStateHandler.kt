/*
 * Copies each loading Boolean into the booking view model's flag, then tells the fragment its
 * progress changed.
 */
package app.booking

import androidx.viewbinding.ViewBinding

class LoadingStateHandler(private val fragment: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val isLoading = value as Boolean
        fragment.bookingViewModel.setLoading(isLoading)
        fragment.onProgressChanged(isLoading)
    }
}
