package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R

/**
 * Handles the rate-check result. Loading uses the location view model's loading flag.
 */
class BookingResultHandler(private val b: BookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when ((p1 as Resource<*>).state) {
            is ResourceState.Loading -> {
                b.locationViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                b.locationViewModel.setLoading(false)
                // Set on any success, so fetchBookingHistory no longer requests history.
                b.formViewModel.unratedChecked = true
                (p1.data as Boolean?)?.let {
                    if (it)
                        b.openBooking(b.bookingViewModel.latestBooking())
                    else
                        b.bookingViewModel.noPendingRating = true
                }

            }

            is ResourceState.Failure -> {
                b.locationViewModel.setLoading(false)
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
        }
    }
}
