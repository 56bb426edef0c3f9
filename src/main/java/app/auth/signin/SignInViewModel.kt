/*
 * Handles sign-in by phone verification code and by Facebook token, posting each request's
 * loading, success or error state as a Resource for the screen to observe. Callers send a phone
 * number into verifyCodeActor, or call onSignInViaFacebook, which sends a body into
 * authenticateActor. Each actor runs its suspend method, which calls AuthUseCases and posts to
 * verifyCodeResult or signInViaFacebookResult.
 */
package app.auth.signin

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.UserData
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.auth.VerifyCodeData
import com.facebook.login.LoginManager
import support.SingleLiveEvent
import usecase.AuthUseCases

class SignInViewModel(private val authUseCase: AuthUseCases) : BaseViewModel() {

    var isSigningIn = false
    var phoneNumber = ""
    var verificationCode = ""
    var email = ""
    var phoneCode = ""
    var countryNameCode = ""
    var isPhoneNumberValid = false

    /**
     * A SingleLiveEvent, so each posted state is meant as a one-off event for the screen rather
     * than lasting state.
     */
    val verifyCodeResult = SingleLiveEvent<Resource<VerifyCodeData>>()
    val isLoading = MutableLiveData<Boolean>()
    val signInViaFacebookResult = SingleLiveEvent<Resource<UserData>>()

    /**
     * Public so callers can send a phone number straight in; each value sent runs signIn.
     */
    val verifyCodeActor = createFlow<String> { signIn(it) }
    private val authenticateActor = createFlow<SignInViaFacebookBody> {
        signInViaFacebook(it)
    }

    /** Facebook's login, as the start screen's button opens it; its result reaches the fragment's callback. */
    fun signInWithFacebook(fragment: Fragment) =
        LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email", "public_profile"))

    /**
     * trySend does not suspend, so this can be called from the fragment's Facebook callback.
     */
    fun onSignInViaFacebook(fbToken: String, fbId: String) {
        authenticateActor.trySend(SignInViaFacebookBody(fbToken, fbId))
    }

    private suspend fun signIn(phoneNumber: String) {
        verifyCodeResult.postLoading()
        try {
            // When the device has no Android id, the phone number is sent in its place.
            val phoneBody = VerifyCodeBody(
                phoneNumber,
                resourceProvider.androidId ?: phoneNumber,
                "sms",
                false
            )
            val response = authUseCase.verifyCode(phoneBody)
            // If the response has no data, nothing follows the loading state posted above.
            response.data?.let { verifyCodeResult.postSuccess(it) }
        } catch (e: Throwable) {
            // handleError is given a lambda that repeats this call with the same phone number; the
            // error is posted once it returns.
            handleError(e) { signIn(phoneNumber) }
            verifyCodeResult.postError(e.getErrorMessage(), Exception(e))
        }
    }

    private suspend fun signInViaFacebook(body: SignInViaFacebookBody) {
        signInViaFacebookResult.postLoading()
        try {
            val response = authUseCase.signInViaFacebook(body)
            response.data?.let { signInViaFacebookResult.postSuccess(it) }
        } catch (e: Throwable) {
            // The retry lambda reuses the same body, so a retry sends the same Facebook token and
            // id.
            handleError(e) { signInViaFacebook(body) }
            signInViaFacebookResult.postError(e.getErrorMessage(), Exception(e))
        }
    }
}
