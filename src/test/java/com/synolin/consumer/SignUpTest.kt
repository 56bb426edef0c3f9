/*
 * Drives the sign-up screen from the start screen under Robolectric, with a new AppHost for each
 * test. A test fills the form through view bindings and submits it, and verify then types the code
 * host.server recorded for the full number. Outcomes are read from the server's stored customer
 * record and from the UserManager in the host's Koin. The Facebook tests switch the feature on in
 * remote config, answer Facebook's login activity with a built AccessToken through Robolectric's
 * shadow activity, and answer the Graph profile request by hand through profile. start must run
 * first, because it sets the activity field that every other helper reads.
 */
package com.synolin.consumer

import android.app.Activity
import app.core.UserManager
import app.ui.base.ResourceState
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.facebookLoginAnswer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.auth.signin.SignInFragment
import com.synolin.consumer.auth.signup.SignUpFragment
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.auth.verify.VerifyFragment
import callbacks.MeResponseHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing up, by SMS code or with Facebook, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    private fun start() {
        // A test that signs in through the host first calls forgetSession before this, so that the
        // launch still ends on the start screen.
        activity = host.launch()
        assertEquals(R.id.startFragment, host.screenAfterSplash(activity))
    }

    private fun openSignUp() {
        host.screen<StartFragment>(activity).requireBinding().signUpButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.signUpFragment))
    }

    /**
     * Calls host.screen on every use rather than keeping a binding.
     */
    private fun signUpScreen() = host.screen<SignUpFragment>(activity).requireBinding()

    /**
     * Overwrites all four fields each time, so a second call, as in the disabled-button test,
     * leaves only the second set of values.
     */
    private fun fill(email: String, lastName: String, number: String) = signUpScreen().run {
        firstNameEditText.setText("Mariam")
        lastNameEditText.setText(lastName)
        emailEditText.setText(email)
        phoneNumberEditText.setText(number)
    }

    /** The SMS code of the phone on the verify screen; signed in once the server has made the account. */
    private fun verify(phone: String) {
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        // sentCodes is keyed by the full number with the 00971 prefix, not by the local part typed
        // into the form.
        host.screen<VerifyFragment>(activity).requireBinding().verifyCodeEditText.setText(host.server.sentCodes[phone])
        // No address yet: the app goes on to the location picker, which is not built yet.
        assertTrue(host.await { host.koin.get<UserManager>().isLoggedIn })
    }

    @Test
    fun aNewCustomerSignsUpWithTheirNamesEmailAndNumber() {
        start()
        openSignUp()
        // Typed without the country code; verify then uses 00971501234601, the same number with
        // the default country's prefix.
        fill("mariam@example.com", "Haddad", "501234601")
        signUpScreen().run {
            assertTrue(signUpButton.isEnabled)
            signUpButton.performClick()
        }
        verify("00971501234601")

        // customer gives null for an unknown number, hence the !!, and its fields are read by
        // their JSON keys.
        val customer = host.server.customer("00971501234601")!!
        assertEquals(listOf("Mariam", "Haddad", "mariam@example.com"), listOf(customer["first_name"], customer["last_name"], customer["email"]))
        // The server's id, as a string, must equal the id UserManager keeps, which ties the
        // session to the new account.
        assertEquals(customer["id"].toString(), host.koin.get<UserManager>().getUserId())
    }

    @Test
    fun anInvalidEmailOrABlankNameKeepsSignUpDisabledAndSendsNothing() {
        start()
        openSignUp()
        // The request count is taken before filling, so comparing it after the click shows that no
        // request at all was sent.
        val requests = host.server.requests.size
        // The email has no dot after the @, and that alone must keep the button disabled.
        fill("mariam@example", "Haddad", "501234602")
        assertFalse(signUpScreen().signUpButton.isEnabled)
        // A last name of only a space counts as blank, so the button stays off even with a valid
        // email.
        fill("mariam@example.com", " ", "501234602")
        assertFalse(signUpScreen().signUpButton.isEnabled)
        signUpScreen().signUpButton.performClick()
        // Lets any queued work run before the count is compared, so a request sent late would
        // still be counted.
        host.idle()
        assertEquals(requests, host.server.requests.size)
    }

    @Test
    fun aRegisteredNumberIsOfferedSignInWithTheNumberFilledIn() {
        // The account is made and signed out through the host, so only the sign-up attempt below
        // goes through the screens.
        host.signIn("00971501234603")
        host.forgetSession()
        start()
        openSignUp()
        fill("mariam@example.com", "Haddad", "501234603")
        signUpScreen().signUpButton.performClick()

        assertEquals("This phone number is already registered, please sign in", host.confirmDialog())
        assertTrue(host.awaitScreen(activity, R.id.signInFragment))
        // Only the digits are compared, so formatting added by the sign-in field does not matter.
        assertEquals("501234603", host.screen<SignInFragment>(activity).requireBinding().phoneNumberEditText.text.toString().filter(Char::isDigit))
    }

    /**
     * Start → Facebook: LoginManager opens Facebook's login screen, which answers with the token.
     * Graph's profile request can't reach Facebook either: it is held, and [profile] answers it.
     */
    private fun facebookSignIn(fbId: String): AccessToken {
        // This is set before start, so the start screen reads the flag when it is created.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("sign_in_with_facebook_enabled" to "true"))
        // The executor drops every task handed to it, so none of the SDK's background work runs
        // and the tests give its answers themselves.
        FacebookSdk.setExecutor { }
        start()
        host.screen<StartFragment>(activity).requireBinding().signInFacebookButton.performClick()
        // Robolectric records the activity the button started instead of opening it, and that
        // activity must be FacebookActivity.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", login.intent.component!!.className)
        // The token's user id is the given Facebook id, with email and public_profile granted; the
        // last six constructor values are null.
        val token = AccessToken("fb-token-$fbId", FacebookSdk.getApplicationId(), fbId, listOf("email", "public_profile"),
            null, null, null, null, null, null)
        // Feeds the login screen's RESULT_OK answer, built from the intent and token, back to the
        // activity as if Facebook had returned it.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, facebookLoginAnswer(login.intent, token))
        return token
    }

    /** The server knows no account of this Facebook id (403): the start screen asks Graph for the profile. */
    private fun profile(token: AccessToken, json: String) {
        val start = host.screen<StartFragment>(activity)
        // Waits until the Facebook result is Loading, so the profile answer cannot arrive before
        // the view model expects it.
        assertTrue(host.await { start.startViewModel.facebookLoginResult.value?.state == ResourceState.Loading })
        // Calls the Graph callback directly with the parsed JSON and no error.
        MeResponseHandler(12, token, start.startViewModel).onCompleted(JSONObject(json), null)
    }

    @Test
    fun anUnlinkedFacebookAccountSignsUpFilledFromItsProfileAndLinked() {
        val token = facebookSignIn("fb-701")
        profile(token, """{"id":"fb-701","name":"Omar Al Sayed","email":"omar@example.com"}""")
        assertTrue(host.awaitScreen(activity, R.id.signUpFragment))
        signUpScreen().run {
            // The profile's full name is split at its last space, so a three-word name gives the
            // first two words as the first name and the last word as the last name.
            assertEquals(listOf("Omar Al", "Sayed", "omar@example.com"),
                listOf(firstNameEditText.text.toString(), lastNameEditText.text.toString(), emailEditText.text.toString()))
            // Only the phone number is typed, because the profile JSON carries none.
            phoneNumberEditText.setText("501234701")
            signUpButton.performClick()
        }
        verify("00971501234701")

        // The new customer is linked to the Facebook id through its fb_id field.
        assertEquals("fb-701", host.server.customer("00971501234701")!!["fb_id"])
    }

    @Test
    fun aLinkedFacebookAccountSignsInWithFacebookAlone() {
        // An account already linked to this Facebook id, with an address, is made through the host
        // and then signed out.
        host.signIn("00971501234702", fbId = "fb-702")
        host.addAddress()
        host.forgetSession()
        facebookSignIn("fb-702")

        // No code is entered: the Facebook token alone leads to the verticals screen.
        assertTrue(host.awaitScreen(activity, R.id.verticalsFragment))
        // The signed-in user is the account linked to that Facebook id, which shows the server
        // matched on it.
        assertEquals("00971501234702", host.koin.get<UserManager>().getUserInfo().phoneNumber)
    }
}
