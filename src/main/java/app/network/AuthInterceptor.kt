/*
 * Adds shared headers to every outgoing OkHttp request before passing it down the chain: app
 * identifiers and API version from resources, a platform marker, a language, and session values
 * when present. The user session and config objects come from Koin lazily, so they are only
 * resolved on the first request that needs them. Requests to one support-desk host also get Basic
 * credentials. After the response arrives, a 401 for a logged-in user flags the session's loading
 * state, and the response is returned unchanged either way.
 */
package app.network

import app.core.UserManager
import app.platform.HmsConfig
import okhttp3.Interceptor.Chain
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserLanguage
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import support.ServiceLocator
import okio.ByteString
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Decorate [Interceptor] request, inject common headers in each request
 */
class AuthInterceptor : Interceptor, KoinComponent {

    /**
     * Resolved on first access only; SYNCHRONIZED makes concurrent requests on different OkHttp
     * threads share one lookup instead of racing.
     */
    private val sessionLazy: Lazy<UserManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserManager>()
    }

    /**
     * Only read for requests to the support host, so other traffic never resolves it.
     */
    private val configLazy: Lazy<HmsConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<HmsConfig>()
    }

    private val session get() = sessionLazy.value

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val original: Request = chain.request()
        val builder: Request.Builder = original.newBuilder()
        builder.addHeader("app_id", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_app_id))
        builder.addHeader("app_secret", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_app_secret))
        builder.addHeader("api_version", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_version))
        builder.addHeader("app_version", "2.4.0")
        builder.addHeader("session_type", "android")
        val currentLanguage = Locale.getDefault().language
        // Only two header values are possible: if the device default language matches
        // UserLanguage.AR's code, that code is sent; any other language, for example French, sends
        // UserLanguage.EN's code. Both sides go through Locale(...).language, so the codes are
        // normalized the same way.
        val currentLocal = if (currentLanguage == Locale(UserLanguage.AR!!.languageCode).language) {
            Locale(UserLanguage.AR!!.languageCode)
        } else {
            Locale(UserLanguage.EN!!.languageCode)
        }
        builder.addHeader("lang", currentLocal.language)
        // When cachedUserId is null the header is left out rather than sent empty.
        session.cachedUserId?.let { advertisementId -> builder.addHeader("advertisement_id", advertisementId) }
        val addressPath =
            original.url().encodedPath() == "/api/address/total"
        // The token goes on every request from a logged-in user except the address-total path,
        // which gets it only once an address is selected; a logged-out user never gets it.
        if (session.isLoggedIn && (!addressPath || session.findSelectedAddress() != null)) {
            builder.addHeader("session_token", session.getUserInfo().token)
        }
        // Matches by suffix, so any subdomain of that host also receives the Authorization header.
        val isSupportDeskHost = original.url().host().endsWith("ralrolor.com")
        if(isSupportDeskHost) {
            val api_user_name=configLazy.value.resourceProvider.getString(R.string.fresh_desk_api_user_name)
            val api_password=configLazy.value.resourceProvider.getString(R.string.fresh_desk_api_password)
            val credentials = api_user_name+":"+api_password
            // Standard Basic auth: "user" and "pass" become "user:pass", encoded as ISO-8859-1
            // bytes and then Base64, giving "Basic dXNlcjpwYXNz".
            val base64EncodedCredentials = "Basic " + ByteString.of(*credentials.toByteArray(StandardCharsets.ISO_8859_1)).base64()
            builder.addHeader("Authorization", base64EncodedCredentials)
        }
        val request: Request = builder.build()
        val response = chain.proceed(request)
        // Only a 401 for a user the session still sees as logged in triggers this; comparing
        // against true also covers a null value, and skipping when it is already true avoids
        // posting again for each parallel failing request.
        if (response.code() == 401 && session.isLoggedIn) {
            if (true != session.loadingState.value) session.loadingState.postValue(true)
        }
        return response
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

}
