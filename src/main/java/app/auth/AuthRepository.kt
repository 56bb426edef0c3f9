/*
 * Implements AuthService by forwarding each call to the Retrofit AuthApi unchanged, except
 * verifyCode, which first signs the request. For verification it serialises the body to JSON with
 * Moshi, appends the current millisecond timestamp and a salt, and hashes the result with SHA-256.
 * It then sends the hex digest and that same timestamp as headers alongside the body.
 */
package app.auth

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.auth.VerifyCodeData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network.service.AuthService
import java.security.MessageDigest

class AuthRepository(val authApiService: AuthApi) : AuthService {

    override suspend fun signIn(signInBody: SignInBody, phoneNumber: String) =
        authApiService.signIn(signInBody, phoneNumber)

    override suspend fun signOut(phoneNumber: String): ApiResponse<Any> =
        authApiService.signOut(phoneNumber)

    override suspend fun signUp(signUpBody: SignUpBody) = authApiService.signUp(signUpBody)

    override suspend fun signInViaFacebook(signInViaFacebookBody: SignInViaFacebookBody) =
        authApiService.signInViaFacebook(signInViaFacebookBody)

    override suspend fun verifyCode(
        verifyCodeBody: VerifyCodeBody,
        isForRegister: Boolean
    ): ApiResponse<VerifyCodeData> {
        val forRegister = if (isForRegister) "1" else "0"
        // The clock is read once so that the hashed timestamp and the header value are the same
        // string.
        val currentTimeStamp = System.currentTimeMillis().toString()
        // The signature is the SHA-256 hex digest of the JSON body, the timestamp and a shared salt
        val signature = (Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(VerifyCodeBody::class.java)
            .toJson(verifyCodeBody) + currentTimeStamp + "YOUR_SIGNATURE_SALT").digestBySha256()
        return authApiService.verifyCode(
            signature = signature,
            timestamp = currentTimeStamp,
            verifyCodeBody = verifyCodeBody,
            forRegister = forRegister
        )
    }

    /**
     * Hashes the string's UTF-8 bytes, the Kotlin toByteArray default, and returns 64 lowercase
     * hex characters, two per byte of the 32-byte digest.
     */
    private fun String.digestBySha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val bytes = digest.digest(toByteArray())
        return StringBuffer().apply {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, leaving a
            // zero-padded pair: byte 0x0a gives 266, "10a", then "0a", and byte -1 gives 511,
            // "1ff", then "ff".
            bytes.forEach { byte ->
                append(((byte.toInt() and 0xff) + 0x100).toString(16).substring(1))
            }
        }.toString()
    }
}
