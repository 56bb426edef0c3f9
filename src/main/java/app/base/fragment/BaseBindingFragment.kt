/*
 * Ties Facebook login into a view-binding fragment. While the view exists, a FacebookLoginListener
 * is registered on the LoginManager. Activity results are forwarded to the injected
 * CallbackManager, which calls that listener, and the listener starts sign-in on signInViewModel.
 * initAdapters observes the sign-in result: loading sets the loading flag, success stores user
 * info, and failure goes to the subclass's showError.
 */
package app.base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.auth.signin.SignInViewModel
import app.common.valueOrDefault
import app.ui.base.BaseFragment
import app.ui.base.ResourceState
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.synolin.consumer.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

abstract class BaseBindingFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(bindingInflater) {

    /**
     * Public so FacebookLoginListener can start sign-in through this fragment.
     */
    val signInViewModel: SignInViewModel by viewModel()

    private val callbackManager: CallbackManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoginManager.getInstance().registerCallback(
            callbackManager,
            FacebookLoginListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Paired with the registration in onViewCreated, so the listener holding this fragment
        // stays attached only while a view exists.
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the SDK never sees the login activity's result, and the listener
        // is not called.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun initAdapters() {
        signInViewModel.signInViaFacebookResult.observe(this) {
            it ?: return@observe
            val state = it.state
            if (state is ResourceState.Loading) {
                signInViewModel.setLoading(true)
            } else if (state is ResourceState.Success) {
                signInViewModel.setLoading(false)

                val userData = it.data
                if (userData != null) {
                    signInViewModel.sessionState.setUserInfo(userData.userInfo)
                }
            } else if (state is ResourceState.Failure) {
                signInViewModel.setLoading(false)

                // Non-null only when the failure's cause is a Retrofit HttpException. A 403
                // response sets isForbidden, while network errors and other codes do not.
                val statusCode = (it.exception?.cause as? HttpException)?.code()
                var errorMessage: String = getString(R.string.error_api_general)
                val data = it.valueOrDefault(errorMessage)
                showError(data, statusCode == 403)
            }
        }
    }

    protected abstract fun showError(message: String, isForbidden: Boolean)
}
