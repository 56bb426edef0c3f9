/*
 * Drives MainActivity under Robolectric through signing in by phone number, with a new AppHost
 * built before each test and stopped after it. Each test prepares its account through the host,
 * then taps through the start, sign-in and verify screens using their view bindings. Results are
 * checked against the requests and codes host.server recorded, and against the UserManager in the
 * host's Koin. signInWith must run before enterCode, because it sets the activity field that
 * enterCode reads.
 */
package com.synolin.consumer

import android.view.View
import app.core.UserManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.auth.signin.SignInFragment
import com.synolin.consumer.auth.signup.SignUpFragment
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.auth.verify.VerifyFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.AuthUseCases
import usecase.PreferenceUseCases

/** Signing in by phone number and SMS code, and the session's end, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var host: AppHost
    /**
     * Set by signInWith or by a test itself, and read by every screen lookup; touching it before a
     * launch throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** An account with an address, signed out on this device. */
    private fun registered(phone: String) {
        host.signIn(phone)
        host.addAddress()
        // This comes last, so the account and its address are made while signed in, and the launch
        // that follows still starts on the start screen.
        host.forgetSession()
    }

    /** Start → sign in → the number, in the default country (AE, +971) → sign-in pressed. */
    private fun signInWith(number: String) {
        activity = host.launch()
        // The splash screen comes first, so the start screen is asserted through screenAfterSplash
        // rather than read at once.
        assertEquals(R.id.startFragment, host.screenAfterSplash(activity))
        host.screen<StartFragment>(activity).requireBinding().signInButton.performClick()
        // awaitScreen returns a boolean and sits inside assertTrue, so a navigation that never
        // happens fails here rather than at the binding lookup below.
        assertTrue(host.awaitScreen(activity, R.id.signInFragment))
        host.screen<SignInFragment>(activity).requireBinding().run {
            // Only the local part is typed and the default country supplies the rest: 501234501 is
            // signed in as 00971501234501, the key the later checks use.
            phoneNumberEditText.setText(number)
            signInButton.performClick()
        }
    }

    /**
     * The code is nullable because sentCodes lookups may miss; no button is pressed, so the verify
     * screen must act on the text alone.
     */
    private fun enterCode(code: String?) =
        host.screen<VerifyFragment>(activity).requireBinding().verifyCodeEditText.setText(code)

    @Test
    fun aRegisteredCustomerSignsInWithTheCodeSentToTheirPhone() {
        registered("00971501234501")
        signInWith("501234501")
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        enterCode(host.server.sentCodes["00971501234501"])

        assertTrue(host.awaitScreen(activity, R.id.verticalsFragment))
        assertTrue(host.koin.get<UserManager>().isLoggedIn)
        // The sign-in is the last PUT host.server saw; its JSON body must carry this device's
        // Android id, and the body is used as the failure message.
        val signIn = host.server.requests.last { it.method == "PUT" }
        assertEquals("/api/session/00971501234501", signIn.path)
        assertTrue(signIn.body, signIn.body.contains("\"device_id\":\"${host.androidId}\""))
    }

    @Test
    fun theCodeIsSentAgainBySmsOrByACallAndTheNewestSignsIn() {
        registered("00971501234502")
        // This is set before signInWith, so the verify screen reads the call option as enabled
        // when it opens.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("send_code_call_enabled" to "true"))
        signInWith("501234502")
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        val binding = host.screen<VerifyFragment>(activity).requireBinding()
        // A lambda, so each call reads the requests afresh; it keeps this device's code requests,
        // including the one sent when sign-in was pressed.
        val codeRequests = { host.server.requests.filter { it.path == "/api/session" && it.body.contains(host.androidId) } }

        binding.sendAgainButton.performClick()
        assertTrue(host.await { host.snackbar(activity) == "Verification code sent" })
        assertEquals(View.VISIBLE, binding.getCodeViaCallButton.visibility)
        binding.getCodeViaCallButton.performClick()
        // Three requests are expected: one from pressing sign-in, one from send-again and one from
        // the call button, and the next line reads their methods in that order.
        assertTrue(host.await { codeRequests().size == 3 })
        assertEquals(listOf("sms", "sms", "call"), codeRequests().map { Regex("\"method\":\"(\\w+)\"").find(it.body)!!.groupValues[1] })

        // sentCodes holds one entry per number, so after three sends it gives the latest code, and
        // the sign-in that follows shows that code is accepted.
        enterCode(host.server.sentCodes["00971501234502"])
        assertTrue(host.awaitScreen(activity, R.id.verticalsFragment))
    }

    @Test
    fun aWrongCodeShowsTheServersMessageOnTheCodeFieldAndSignsNobodyIn() {
        registered("00971501234503")
        signInWith("501234503")
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        // A four-digit code one step off the sent one: 1234 becomes 1235, and 9999 wraps to 0000
        // through the modulo, with %04d keeping the leading zeros.
        val wrong = "%04d".format((host.server.sentCodes.getValue("00971501234503").toInt() + 1) % 10000)
        enterCode(wrong)

        val layout = host.screen<VerifyFragment>(activity).requireBinding().verifyCodeLayout
        // This is awaited because the error appears only once the server has answered.
        assertTrue(host.await { layout.error == "The verification code is not valid" })
        assertFalse(host.koin.get<UserManager>().isLoggedIn)
    }

    @Test
    fun anUnknownNumberIsOfferedSignUpWithTheNumberFilledIn() {
        signInWith("501234504")

        assertEquals("No account uses this phone number, please sign up", host.confirmDialog())
        assertTrue(host.awaitScreen(activity, R.id.signUpFragment))
        // Only the digits are compared, so spacing or formatting that the field adds does not
        // matter.
        assertEquals("501234504", host.screen<SignUpFragment>(activity).requireBinding().phoneNumberEditText.text.toString().filter(Char::isDigit))
    }

    @Test
    fun whenTheServerEndsTheSessionTheAppSignsOut() {
        // Signed in without the UI; signOut on the repository then ends that session before the
        // app is launched.
        host.signIn("00971501234505")
        val settings = host.koin.get<PreferenceUseCases>().appSettings
        // A push token is stored so the last check can see it cleared by the sign-out.
        settings.setDevicePushToken("push-token-1")
        runBlocking { host.koin.get<AuthUseCases>().repository.signOut("00971501234505") }

        activity = host.launch()
        assertEquals(activity.getString(R.string.session_expired_dialog_message), host.confirmDialog())

        assertTrue(host.awaitScreen(activity, R.id.startFragment))
        assertFalse(host.koin.get<UserManager>().isLoggedIn)
        // This is awaited because the token may be cleared after the start screen is already
        // showing.
        assertTrue(host.await { settings.devicePushToken.isEmpty() })
    }
}
