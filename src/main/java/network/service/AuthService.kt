package network.service

import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import java.security.NoSuchAlgorithmException
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.auth.UserData
import com.synolin.consumer.domain.model.auth.VerifyCodeData

/**
 * Authentication contract covering sign up, code verification and sign in.
 */
interface AuthService {
    suspend fun signUp(request: SignUpBody): ApiResponse<UserData>
    /**
     * Asks the server to send the SMS code. Declared for Java callers, so an implementation may
     * throw this while signing the request.
     */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun verifyCode(request: VerifyCodeBody, shouldExistAsCustomer: Boolean): ApiResponse<VerifyCodeData>
    suspend fun signIn(request: SignInBody, phoneNumber: String): ApiResponse<UserData>
    suspend fun signInViaFacebook(request: SignInViaFacebookBody): ApiResponse<UserData>
    suspend fun signOut(phoneNumber: String): ApiResponse<Any>
}
