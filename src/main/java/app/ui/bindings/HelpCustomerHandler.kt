/*
 * Handles a customer resource by syncing the session's stored name and email with the response,
 * while driving the loading flag and showing any failure message.
 */
package app.ui.bindings

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.misc.help.HelpFragment

class HelpCustomerHandler(
    val fragment: HelpFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                val customerData = resource.data as CustomerData?
                if (customerData != null) {
                    val viewModel = fragment.viewModel
                    // A null field in the response keeps the value already held in the session. A
                    // response with only an email therefore updates the email and rewrites the
                    // same name.
                    val name = customerData.name ?: viewModel.sessionState.getUserInfo().name
                    val email = customerData.email ?: viewModel.sessionState.getUserInfo().email
                    viewModel.sessionState.updateUserNameAndEmail(name, email)
                }
                fragment.viewModel.setLoading(false)
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                val message = resource.message
                // A failure without a message clears the loading flag silently.
                if (message != null) {
                    fragment.showSnackbar(message)
                }
            }
        }
    }
}
