/*
 * Turns each state of the unrated-bookings load into UI: Loading and the end of the load drive the
 * unrated view model's loading flag, Success prompts for the next unrated booking and Failure
 * shows a snackbar.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R

class BookingFetchResultHandler(private val fragment: BookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when ((value as Resource<*>).state) {
            is ResourceState.Loading -> {
                fragment.unratedViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.unratedViewModel.setLoading(false)
                // openBooking does nothing while a deep link is pending or when no booking with an
                // id comes back.
                fragment.openBooking(fragment.unratedViewModel.nextUnratedBooking())
            }

            is ResourceState.Failure -> {
                fragment.unratedViewModel.setLoading(false)
                fragment.showSnackbar(value.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
