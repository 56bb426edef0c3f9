/*
 * Robolectric tests of where the app lands after the splash, which depends on whether a customer
 * is signed in and on the show_verticals config value, plus the no-internet view and its retry. A
 * new AppHost is made before each test and stopped after it; unlike the address tests, no HMS
 * device is set up.
 */
package com.synolin.consumer

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.view.View
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    /** A signed-in customer with an address. */
    private fun signInWithAnAddress(phone: String) {
        host.signIn(phone)
        host.addAddress()
    }

    @Test
    fun signedOutTheStartScreenShowsAfterTheSplash() {
        // With no signIn, the splash routes to the start screen.
        assertEquals(R.id.startFragment, host.screenAfterSplash(host.launch()))
    }

    @Test
    fun signedInTheVerticalsShowAsTheConfigSays() {
        signInWithAnAddress("971500000101")

        // Signed in with an address and default config, the app shows the verticals.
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

        // The IOException shows the no-internet view, and the lambda is held as the action that
        // Retry runs.
        activity.mainViewModel.handleError(IOException("offline")) { retried = true }
        host.idle()
        assertEquals(View.VISIBLE, activity.binding.noInternetConnectionViewGroup.visibility)

        activity.binding.retryButton.performClick()
        // Up to 50 idles, about 5 s of app time at 100 ms each, for the retry to run.
        repeat(50) { if (!retried) host.idle() }
        assertTrue(retried)
        assertEquals(View.GONE, activity.binding.noInternetConnectionViewGroup.visibility)
    }
}
