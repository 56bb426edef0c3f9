/*
 * Reacts to the rate-visit result: Loading drives the home view model's flag, Success either
 * prompts for the next unrated booking or ends the sequence, and Failure shows a snackbar.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R

/**
 * Handles the rate-check result. Loading uses the home view model's loading flag.
 */
class BookingResultHandler(private val fragment: BookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when ((value as Resource<*>).state) {
            is ResourceState.Loading -> {
                fragment.homeViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.homeViewModel.setLoading(false)
                // Set even when data is null, so fetchBookingHistory skips its history load while
                // this flag stays true.
                fragment.formViewModel.unratedChecked = true
                (value.data as Boolean?)?.let {
                    // True opens the next unrated booking and false marks the unrated list
                    // finished; null data changes neither.
                    if (it)
                        fragment.openBooking(fragment.unratedViewModel.nextUnratedBooking())
                    else
                        fragment.unratedViewModel.isFinished = true
                }

            }

            is ResourceState.Failure -> {
                fragment.homeViewModel.setLoading(false)
                fragment.showSnackbar(value.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}
