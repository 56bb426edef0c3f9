package app.network

import app.core.UserManager2
import app.platform.HmsConfig
import bs.o_2
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserLanguage
import ks.d0_2
import ks.u_2
import ks.z_2
import op.j_2
import ps.f
import support.ServiceLocator
import ys.h_2
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Decorate [u_2] request, inject common headers in each request
 */
class AuthInterceptor : u_2, mt.a_2 {

    /**
     * Resolved on the first request and shared safely across the threads that run requests.
     */
    private val sessionLazy: Lazy<UserManager2> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: mt.a_2 = this
        (if (component is mt.b_2) component.a() else component.getKoin().a.b)
            .a(null, UserManager2::class, null) as UserManager2
    }

    private val configLazy: Lazy<HmsConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: mt.a_2 = this
        (if (component is mt.b_2) component.a() else component.getKoin().a.b)
            .a(null, HmsConfig::class, null) as HmsConfig
    }

    private val session get() = sessionLazy.value

    @Throws(IOException::class)
    override fun b(chain: f): d0_2 {
        val original: z_2 = chain.e
        val builder: z_2.a_2 = z_2.a_2(original)
        builder.a("app_id", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_app_id))
        builder.a("app_secret", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_app_secret))
        builder.a("api_version", ServiceLocator.resolveService().resourceProvider.getString(R.string.api_version))
        builder.a("app_version", "2.4.0")
        builder.a("session_type", "android")
        val currentLanguage = Locale.getDefault().language
        // Arabic is chosen only when the device language matches it. Every other language falls
        // back to English.
        val currentLocal = if (currentLanguage == Locale(UserLanguage.AR!!.languageCode).language) {
            Locale(UserLanguage.AR!!.languageCode)
        } else {
            Locale(UserLanguage.EN!!.languageCode)
        }
        builder.a("lang", currentLocal.language)
        // advertisement_id is sent only when a cached user id exists.
        session.cachedUserId?.let { advertisementId -> builder.a("advertisement_id", advertisementId) }
        val addressPath =
            original.a.b() == "/api/address/total"
        // The address total path gets the session token only once an address is selected. Any
        // other path gets it whenever the user is logged in.
        if (session.isLoggedIn && (!addressPath || session.findSelectedAddress() != null)) {
            builder.a("session_token", session.userInfo.sessionToken)
        }
        // The Authorization header is added only for hosts that pass this check.
        val host = o_2.P1(original.a.d, "ralrolor.com")
        if(host) {
            val api_user_name=configLazy.value.resourceProvider.getString(R.string.fresh_desk_api_user_name)
            val api_password=configLazy.value.resourceProvider.getString(R.string.fresh_desk_api_password)
            val credentials = api_user_name+":"+api_password
            // Credentials are joined as name:password and taken as ISO-8859-1 bytes before
            // encoding.
            val base64EncodedCredentials = j_2.m(h_2(credentials.toByteArray(StandardCharsets.ISO_8859_1)).a(), "Basic ")
            builder.a("Authorization", base64EncodedCredentials)
        }
        val request: z_2 = builder.b()
        val response = chain.c(request)
        if (response.d == 401 && session.isLoggedIn) {
            // A 401 while logged in sets loadingState, posting only if it is not already true. The
            // response is still returned unchanged.
            if (true != session.loadingState.value) session.loadingState.postValue(true)
        }
        return response
    }

    override fun getKoin(): lt.b_2 {
        return mt.a_2.a_3.a(this)
    }

}
