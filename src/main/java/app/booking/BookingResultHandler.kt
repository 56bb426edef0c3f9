package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R

/**
 * Handles the rate-check result. Loading uses the home view model's loading flag.
 */
class BookingResultHandler(private val b: BookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when ((p1 as Resource<*>).state) {
            is ResourceState.Loading -> {
                b.homeViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                b.homeViewModel.setLoading(false)
                // Set on any success, so fetchBookingHistory no longer requests history.
                b.formViewModel.unratedChecked = true
                (p1.data as Boolean?)?.let {
                    if (it)
                        b.openBooking(b.unratedViewModel.nextUnratedBooking())
                    else
                        b.unratedViewModel.isFinished = true
                }

            }

            is ResourceState.Failure -> {
                b.homeViewModel.setLoading(false)
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
        }
    }
}
