package com.synolin.consumer

import android.os.Looper
import com.facebook.internal.FacebookInitProvider
import app.core.UserManager
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import kotlinx.coroutines.runBlocking
import network.service.EnvironmentService
import usecase.AuthUseCases
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/**
 * The host's part of running the app under Robolectric, which has already created MaticApplication:
 * the manifest's Facebook provider (Robolectric starts no providers), the server stand-in with
 * the app's base-URL setting pointing at it, the launcher activity, and the main looper.
 */
class AppHost {
    val server = StandInServer().start()
    val koin get() = GlobalContext.get()

    init {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.synolin.consumer.FacebookInitProvider")
        koin.get<EnvironmentService>().setEnvironmentBaseUrl(server.baseUrl)
    }

    /**
     * Signs up, then signs in with the SMS code the server sent, as the sign-up and verify screens
     * do, and keeps the session in the app's own store. The session token.
     */
    fun signIn(phone: String): String = runBlocking {
        val auth = koin.get<AuthUseCases>()
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", true))
        auth.repository.signUp(SignUpBody(server.sentCodes.getValue(phone), "device-1", "a@b.c", "Ann", "Lee", phone, "sms"))
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", false))
        val user = auth.repository.signIn(SignInBody("device-1", server.sentCodes.getValue(phone), "sms", phone), phone).data!!
        koin.get<UserManager>().setUserInfo(user.userInfo)
        user.userInfo.token
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the main looper in 100 ms steps, giving background work real time, until the home tab
     * leaves the splash; at most 60 s of app time. The destination's id, or null.
     */
    fun screenAfterSplash(activity: MainActivity): Int? {
        repeat(600) {
            idle()
            val id = activity.navControllerLiveData.value?.currentDestination?.id
            if (id != null && id != R.id.splashFragment) return id
        }
        return activity.navControllerLiveData.value?.currentDestination?.id
    }

    /** Runs the main looper 100 ms on, and gives background work a moment of real time. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    fun stop() {
        stopKoin()
        server.stop()
    }
}
