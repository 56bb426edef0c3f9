package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R

/**
 * Handles the history fetch result. On success the newest booking opens, unless openBooking
 * ignores it (null or deep link pending).
 */
class BookingFetchResultHandler(private val b: BookingHostFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when ((p1 as Resource<*>).state) {
            is ResourceState.Loading -> {
                b.unratedViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                b.unratedViewModel.setLoading(false)
                b.openBooking(b.unratedViewModel.nextUnratedBooking())
            }

            is ResourceState.Failure -> {
                b.unratedViewModel.setLoading(false)
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
        }
    }
}
