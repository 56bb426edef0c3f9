/*
 * Handles the outcome of a cancellation request on the reasons screen. Loading sets the view
 * model's loading flag. Success clears the flag and pops the back stack to bookingsFragment.
 * Failure clears the flag and shows the result's message, or a general API error string.
 */
package bookings.cancel.reasons

import androidx.navigation.fragment.findNavController
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment

class CancelResultHandler(
    private val fragment: CancellationReasonsFragment
) : (Resource<Any>) -> Unit {

    override fun invoke(result: Resource<Any>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.apply {
                    setLoading(true)
                }
            }

            is ResourceState.Success -> {
                fragment.viewModel.apply {
                    setLoading(false)
                }
                // Passing false keeps bookingsFragment itself on the stack, so only the screens
                // above it are removed.
                fragment.findNavController()
                    .popBackStack(R.id.bookingsFragment, false)
            }

            is ResourceState.Failure -> {
                fragment.viewModel.apply {
                    setLoading(false)
                }
                val defaultMessage = fragment.getString(R.string.error_api_general)
                fragment.showSnackbar(result.valueOrDefault(defaultMessage))
            }
        }
    }
}
