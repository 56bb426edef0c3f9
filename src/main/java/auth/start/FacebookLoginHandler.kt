/*
 * Turns each state of a Facebook sign-in result into start-screen behaviour. Loading and the other
 * states switch the start view model's loading flag. On success it splits the Facebook display
 * name into first and last names and passes them to StartFragment.submitSignUp, together with the
 * email, sign-up method, token and id. On failure it shows the result's error text, or a general
 * Facebook error string.
 */
package auth.start

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.domain.model.auth.FacebookUserInfo

class FacebookLoginHandler(private val fragment: StartFragment) : (Resource<FacebookUserInfo>) -> Unit {

    override fun invoke(result: Resource<FacebookUserInfo>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.startViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.startViewModel.setLoading(false)
                // A success with null data submits nothing, but loading has already been cleared.
                result.data?.let { userInfo ->
                    with(userInfo) {
                        StartFragment.submitSignUp(
                            fragment,
                            email = email,
                            firstName = name.split(" ").run {
                                // Every word except the last forms the first name, so "Ana Maria
                                // Lopez" gives "Ana Maria". A single word such as "Ana" is kept
                                // whole.
                                if (size > 1) dropLast(1).joinToString(" ") else firstOrNull().orEmpty()
                            },
                            lastName = name.split(" ").run {
                                // Only the final word becomes the last name, so "Ana Maria Lopez"
                                // gives "Lopez". A one-word name gives an empty last name.
                                if (size > 1) last() else ""
                            },
                            signUpMethod = userInfo.method,
                            fbTokenId = userInfo.fbToken,
                            fbUserId = userInfo.fbId
                        )
                    }
                }
            }

            is ResourceState.Failure -> {
                fragment.startViewModel.setLoading(false)
                val errorMsg = result.valueOrDefault(fragment.getString(R.string.error_facebook_general))
                fragment.showSnackbar(errorMsg)
            }
        }
    }
}
