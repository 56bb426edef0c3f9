/*
 * Maps each state of a message request to the loading flag and a snackbar showing the returned
 * message or a general success or error text.
 */
package app.verify

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.auth.verify.VerifyFragment

/**
 * Observes a message request and shows its result in a snackbar.
 */
class VerifyMessageObserver(private val fragment: VerifyFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        with(resource.state) {
            when (this) {
                is ResourceState.Loading -> {
                    // Loading shows no snackbar. Only the two end states clear the loading flag
                    // and show a message.
                    fragment.viewModel.setLoading(true)
                }
                is ResourceState.Success -> {
                    fragment.viewModel.setLoading(false)
                    fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.success_api_general)))
                }
                is ResourceState.Failure -> {
                    fragment.viewModel.setLoading(false)
                    fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
                }
            }
        }
    }
}
