/*
 * Holds the sign-up form fields and runs the verification-code request. The fields are plain vars
 * set by the screen, so updateFormValidity must be called after they change to refresh
 * isFormValid. A phone string sent to verifyCodeActor runs signUp, which posts a loading state and
 * then either success or an error to verifyCodeResult.
 */
package app.signup

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.common.isValidName
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.auth.VerifyCodeData
import support.SingleLiveEvent
import usecase.AuthUseCases

class SignUpViewModel(private val authUseCase: AuthUseCases) : BaseViewModel() {

    /**
     * SingleLiveEvent delivers each posted result once, which the fragment's result handler
     * consumes.
     */
    val verifyCodeResult = SingleLiveEvent<Resource<VerifyCodeData>>()

    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var phoneNumber: String = ""
    var dialCode: String = ""
    var countryNameCode: String = ""

    val isFormValid = MutableLiveData<Boolean>()
    var termsAccepted: Boolean = false

    val verifyCodeActor = createFlow<String> { phone ->
        signUp(phone)
    }

    suspend fun signUp(phone: String) {
        verifyCodeResult.postLoading()
        try {
            // Without an Android id, the phone string itself is sent as the device id.
            val countryIso = resourceProvider.androidId ?: phone
            val body = VerifyCodeBody(phone, countryIso, "sms", true)
            val data = authUseCase.repository.verifyCode(body, body.forRegister).data
            // If the response data is null, nothing is posted after the loading state.
            data?.let { verifyCodeResult.postSuccess(it) }
        } catch (e: Throwable) {
            // the error handler may retry the sign up
            handleError(e) { signUp(phone) }
            // The error is posted only after handleError returns, wrapped in a new Exception whose
            // cause is e; that cause is what the result handler checks for a 409 status.
            verifyCodeResult.postError(getErrorMessage(e), Exception(e))
        }
    }

    /**
     * The form is valid only with a non-blank e-mail matching the platform pattern, accepted
     * terms, and both names passing isValidName.
     */
    fun updateFormValidity() {
        isFormValid.value =
            email.isNotBlank() &&
                    Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                    termsAccepted && firstName.isValidName() && lastName.isValidName()
    }
}
