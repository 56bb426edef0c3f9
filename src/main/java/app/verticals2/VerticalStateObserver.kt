/*
 * Turns each verticals load result into screen feedback on the fragment. Loading switches the
 * booking view model's loading flag on, and Success and Failure switch it off. An empty successful
 * list marks the form view model as empty and sets its emptyListEvent. A failure shows a snackbar.
 */
package app.verticals2

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState

import com.synolin.consumer.R
import com.synolin.consumer.booking.verticals.VerticalsFragment
import com.synolin.consumer.domain.model.verticals.VerticalData

class VerticalStateObserver(private val fragment: VerticalsFragment) : (Resource<List<VerticalData>>) -> Unit {
    override fun invoke(result: Resource<List<VerticalData>>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.bookingViewModel.setLoading(true)
            }
            is ResourceState.Success -> {
                fragment.bookingViewModel.setLoading(false)

                // A null list does not count as empty here, since null == true is false.
                if (result.data?.isEmpty() == true) {
                    fragment.formViewModel.apply {
                        isListEmpty = true
                        emptyListEvent.value = null
                    }
                }
            }
            is ResourceState.Failure -> {
                fragment.bookingViewModel.setLoading(false)
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> {
            }
        }
    }
}
