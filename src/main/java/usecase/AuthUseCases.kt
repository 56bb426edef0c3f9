package usecase

import network.service.AuthService
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody

/**
 * Holds the AuthService for injection; callers also reach it as [repository].
 */
class AuthUseCases(
    val authRepository: AuthService,
) {
    val repository: AuthService get() = authRepository

    /** Asks for the SMS code, for signing up or signing in as the body says. */
    suspend fun verifyCode(body: VerifyCodeBody) = authRepository.verifyCode(body, body.forRegister)

    suspend fun signInViaFacebook(body: SignInViaFacebookBody) = authRepository.signInViaFacebook(body)
}
