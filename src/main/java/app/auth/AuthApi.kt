/*
 * Declares the Retrofit endpoints for phone sign-in and sign-out, Facebook sign-in, registration
 * and code verification. Each is a suspend call that returns the server's reply wrapped in
 * ApiResponse, with user data for the sign-in and sign-up calls.
 */
package app.auth

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignInViaFacebookBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.UserData
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import com.synolin.consumer.domain.model.auth.VerifyCodeData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthApi {

    /**
     * The phone number is part of the path, the same resource that signOut deletes.
     */
    @PUT("session/{phone}")
    suspend fun signIn(
        @Body signInBody: SignInBody,
        @Path("phone") phone: String
    ): ApiResponse<UserData>

    @POST("session/facebook")
    suspend fun signInViaFacebook(
        @Body signInBody: SignInViaFacebookBody
    ): ApiResponse<UserData>

    @POST("customer")
    suspend fun signUp(
        @Body signUpBody: SignUpBody
    ): ApiResponse<UserData>

    @DELETE("session/{phone}")
    suspend fun signOut(
        @Path("phone") phone: String
    ): ApiResponse<Any>

    /**
     * Both headers are computed by the caller, and the register flag goes into the query as a
     * string rather than a boolean.
     */
    @POST("session")
    suspend fun verifyCode(
        @Header("iv-signature") signature: String,
        @Header("iv-timestamp") timestamp: String,
        @Body verifyCodeBody: VerifyCodeBody,
        @Query("for_register") forRegister: String
    ): ApiResponse<VerifyCodeData>
}
