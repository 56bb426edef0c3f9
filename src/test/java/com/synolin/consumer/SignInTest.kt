package com.synolin.consumer

import app.core.UserManager
import app.repo.holders.AddressRepositoryHolder
import com.synolin.consumer.auth.signin.SignInFragment
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.auth.verify.VerifyFragment
import com.synolin.consumer.domain.model.address.AddressBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing in by phone number and SMS code, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** An account with an address, signed out on this device. */
    private fun registered(phone: String) {
        host.signIn(phone)
        runBlocking {
            host.koin.get<AddressRepositoryHolder>().repository.createAddress(AddressBody(street = "Beach Rd", lat = "25.10", lon = "55.20"))
        }
        host.forgetSession()
    }

    @Test
    fun aRegisteredCustomerSignsInWithTheCodeSentToTheirPhone() {
        registered("00971501234501")
        val activity = host.launch()
        assertEquals(R.id.startFragment, host.screenAfterSplash(activity))

        host.screen<StartFragment>(activity).requireBinding().signInButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.signInFragment))
        host.screen<SignInFragment>(activity).requireBinding().run {
            phoneNumberEditText.setText("501234501")
            signInButton.performClick()
        }
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        host.screen<VerifyFragment>(activity).requireBinding().verifyCodeEditText.setText(host.server.sentCodes["00971501234501"])

        assertTrue(host.awaitScreen(activity, R.id.verticalsFragment))
        assertTrue(host.koin.get<UserManager>().isLoggedIn)
        val signIn = host.server.requests.last { it.method == "PUT" && it.path.startsWith("/api/session/") }
        assertEquals("/api/session/00971501234501", signIn.path)
        assertTrue(signIn.body, signIn.body.contains("\"device_id\":\"${host.androidId}\""))
    }
}
