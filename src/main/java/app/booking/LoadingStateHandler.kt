package app.booking

import androidx.viewbinding.ViewBinding

/**
 * Input must be a non-null Boolean. Both the view model flag and the fragment's progress UI are
 * updated.
 */
class LoadingStateHandler(private val b: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val isLoading = p1 as Boolean
        b.bookingViewModel.setLoading(isLoading)
        b.onProgressChanged(isLoading)
    }
}
