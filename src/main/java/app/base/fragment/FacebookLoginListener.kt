/*
 * Passes Facebook SDK login outcomes to a BaseBindingFragment: success starts sign-in with the
 * access token and user id, cancel is ignored, and errors show a snackbar.
 */
package app.base.fragment

import androidx.viewbinding.ViewBinding
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.synolin.consumer.R

class FacebookLoginListener(private val baseFragment: BaseBindingFragment<out ViewBinding>) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        baseFragment.signInViewModel.onSignInViaFacebook(
            result.accessToken.token,
            result.accessToken.userId
        )
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        // Falls back to the generic Facebook error text when the SDK error has no message.
        val errorMessage = error.localizedMessage
            ?: baseFragment.getString(R.string.error_facebook_general)
        baseFragment.showSnackbar(errorMessage)
    }
}
