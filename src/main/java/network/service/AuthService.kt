package network.service

import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import java.security.NoSuchAlgorithmException

/**
 * Authentication contract covering sign up, code verification and sign in.
 */
interface AuthService {
    /**
     * Unlike the other members, this returns a raw value and not a Result.
     */
    suspend fun checkAccountExists(email: String): Any
    suspend fun signUp(request: SignUpBody): Result<Any?>
    /**
     * Declared for Java callers, so an implementation may throw this instead of returning a failed
     * Result.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun verifyCode(request: VerifyCodeBody, shouldExistAsCustomer: Boolean): Result<Any?>
    suspend fun signIn(request: SignInBody, password: String): Result<Any?>
    suspend fun signInWithFacebook(request: SignInViaFacebookBody): Result<Any?>
}
