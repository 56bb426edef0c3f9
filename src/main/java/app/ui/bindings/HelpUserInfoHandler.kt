/*
 * Handles the resource returned by a user info request. On success it shows the returned text and
 * clears the session user. On failure it shows the error or a general message.
 */
package app.ui.bindings

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserInfo
import com.synolin.consumer.misc.help.HelpFragment
import app.common.valueOrDefault

class HelpUserInfoHandler(
    val fragment: HelpFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                // The success payload is read as a String. A null payload leaves the snackbar, the
                // session and the loading flag untouched.
                val responseMessage = resource.data as String?
                if (responseMessage != null) {
                    fragment.showSnackbar(responseMessage)
                    // The session ends: the stored customer goes and the app returns to the
                    // start screen (UserManager.clearUser).
                    fragment.viewModel.sessionState.clearUser()
                    fragment.viewModel.setLoading(false)
                }
            }
            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // valueOrDefault is given the general API error text as its fallback.
                fragment.showSnackbar(
                    resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                )
            }
        }
    }
}
