/*
 * Holds the verify screen's state and runs its auth requests. Sign-up, sign-in and code-resend
 * bodies are sent into channels from createFlow, and each channel's handler calls the matching
 * suspend method. Each method posts loading, then success or an error, to a single-live-event;
 * sign-up and sign-in share signInResult. On failure, handleError receives a block that repeats
 * the same request, and the error is then posted.
 */
package app.verify

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.common.fourDigitsPattern
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.UserData
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.auth.VerifyCodeData
import kotlinx.coroutines.channels.SendChannel
import support.SingleLiveEvent
import usecase.AuthUseCases

class VerifyViewModel(private val authUseCase: AuthUseCases) : BaseViewModel() {

    val signInResult = SingleLiveEvent<Resource<UserData>>()
    val resendResult = SingleLiveEvent<Resource<VerifyCodeData>>()
    val loading = MutableLiveData<Boolean>()

    val resendCodeActor: SendChannel<VerifyCodeBody> = createFlow { body -> resendCode(body) }
    val signUpActor: SendChannel<SignUpBody> = createFlow { body -> completeSignUp(body) }
    val signInActor: SendChannel<SignInBody> = createFlow { body -> completeSignIn(body) }

    /**
     * Overwritten on each updateCode call, so it always holds the latest text typed, whole or not.
     */
    var pendingCode: String = ""

    /** Keeps the typed code and posts whether it is a whole code, which submits it. */
    fun updateCode(code: String) {
        pendingCode = code
        loading.value = fourDigitsPattern.matches(code)
    }

    suspend fun completeSignUp(body: SignUpBody) {
        signInResult.postLoading()
        try {
            val response = authUseCase.repository.signUp(body)
            // A response without data posts nothing further, so observers keep the loading state
            // posted above.
            response.data?.let {
                signInResult.postSuccess(it)
            }
        } catch (cause: Throwable) {
            // The retry block passed here calls completeSignUp again with the same body; the error
            // below is posted whatever handleError does with it.
            handleError(cause) {
                completeSignUp(body)
            }
            signInResult.postError(getErrorMessage(cause))
        }
    }

    suspend fun completeSignIn(body: SignInBody) {
        signInResult.postLoading()
        try {
            // The phone number is passed both inside the body and as a separate argument.
            val response = authUseCase.repository.signIn(body, body.phoneNumber)
            response.data?.let {
                signInResult.postSuccess(it)
            }
        } catch (cause: Throwable) {
            handleError(cause) {
                completeSignIn(body)
            }
            signInResult.postError(getErrorMessage(cause))
        }
    }

    suspend fun resendCode(verifyBody: VerifyCodeBody) {
        resendResult.postLoading()
        try {
            val response = authUseCase.repository.verifyCode(verifyBody, verifyBody.forRegister)
            // Only the first server message is kept, with an empty string when there is none, and
            // it travels with the success data.
            val message = response.message?.firstOrNull() ?: ""
            response.data?.let {
                resendResult.postValue(
                    Resource(
                        ResourceState.Success,
                        it,
                        message
                    )
                )
            }
        } catch (cause: Throwable) {
            handleError(cause) {
                resendCode(verifyBody)
            }
            resendResult.postError(getErrorMessage(cause))
        }
    }

    /**
     * Queues a [VerifyCodeBody] on [resendCodeActor]. The Android id is
     * used as the second value and falls back to [phoneNumber] when missing.
     */
    fun sendVerifyCode(
        phoneNumber: String,
        code: String?,
        isForRegister: Boolean
    ) {
        // trySend does not suspend, so a body the channel cannot accept at that moment is not
        // queued.
        resendCodeActor.trySend(
            VerifyCodeBody(
                phoneNumber,
                resourceProvider.androidId ?: phoneNumber,
                code,
                isForRegister
            )
        ).isFailure
    }
}
