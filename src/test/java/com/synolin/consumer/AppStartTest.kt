package com.synolin.consumer

import app.core.UserManager
import app.repo.holders.AddressRepositoryHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.domain.model.address.AddressBody
import com.synolin.consumer.domain.model.auth.SignInBody
import com.synolin.consumer.domain.model.auth.SignUpBody
import com.synolin.consumer.domain.model.auth.VerifyCodeBody
import android.view.View
import kotlinx.coroutines.runBlocking
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.AuthUseCases

/** A person opens the app: MaticApplication, MainActivity, the splash and the graphs route them. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signs up and in with the SMS code the server sent, adds an address, and keeps the session. */
    private fun signInWithAnAddress(phone: String) = runBlocking {
        val auth = host.koin.get<AuthUseCases>()
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", true))
        auth.repository.signUp(SignUpBody(host.server.sentCodes.getValue(phone), "device-1", "a@b.c", "Ann", "Lee", phone, "sms"))
        auth.verifyCode(VerifyCodeBody(phone, "device-1", "sms", false))
        val user = auth.repository.signIn(SignInBody("device-1", host.server.sentCodes.getValue(phone), "sms", phone), phone).data!!
        host.koin.get<UserManager>().setUserInfo(user.userInfo)
        host.koin.get<AddressRepositoryHolder>().repository.createAddress(AddressBody(street = "Beach Rd", lat = "25.10", lon = "55.20"))
    }

    @Test
    fun signedOutTheStartScreenShowsAfterTheSplash() {
        assertEquals(R.id.startFragment, host.screenAfterSplash(host.launch()))
    }

    @Test
    fun signedInTheVerticalsShowAsTheConfigSays() {
        signInWithAnAddress("971500000101")

        assertEquals(R.id.verticalsFragment, host.screenAfterSplash(host.launch()))
    }

    @Test
    fun signedInHomeShowsWhenTheConfigTurnsVerticalsOff() {
        signInWithAnAddress("971500000102")
        // The app's defaults first, then the value a config server would send.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false"))

        assertEquals(R.id.homeFragment, host.screenAfterSplash(host.launch()))
    }

    @Test
    fun aCallLostToTheNetworkWaitsBehindTheNoInternetViewUntilRetry() {
        val activity = host.launch()
        host.screenAfterSplash(activity)
        var retried = false

        activity.mainViewModel.handleError(IOException("offline")) { retried = true }
        host.idle()
        assertEquals(View.VISIBLE, activity.binding.noInternetConnectionViewGroup.visibility)

        activity.binding.retryButton.performClick()
        repeat(50) { if (!retried) host.idle() }
        assertTrue(retried)
        assertEquals(View.GONE, activity.binding.noInternetConnectionViewGroup.visibility)
    }
}
