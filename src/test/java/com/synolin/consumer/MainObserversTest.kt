/*
 * Drives MainActivity under Robolectric against AppHost's server to check what it does once past
 * the splash. It covers three things: a customer with no address reaching the location picker and
 * their record in the realtime database, an empty verticals list keeping a single home entry, and
 * the app update prompt. Each test gets a new AppHost in startHost and stops it in stopHost. The
 * update tests share updatePrompt, which saves the store version and turns the remote config check
 * on before launching, then returns the dialog that shows.
 */
package com.synolin.consumer

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.auth.signin.SignInFragment
import com.synolin.consumer.auth.start.StartFragment
import com.synolin.consumer.auth.verify.VerifyFragment
import network.service.UserSessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** MainActivity's last observers: after sign-in, verticals with nothing to show, the update prompt, the realtime database, tab links. */
@RunWith(RobolectricTestRunner::class)
class MainObserversTest {
    /**
     * A new AppHost for every test, built in startHost and stopped in stopHost.
     */
    private lateinit var host: AppHost
    /**
     * Set only by a launch (in signInWithoutAddress, updatePrompt or a test); as a lateinit it
     * throws if read before that.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        // The host must exist first, because the reflection below reads its server's port.
        host = AppHost()
        // The Realtime Database's URL (none shipped) at the stand-in, before the RealtimeDatabaseApi single is built.
        FirebaseApp.getInstance().options.javaClass.getDeclaredField("databaseUrl")
            .apply { isAccessible = true }.set(FirebaseApp.getInstance().options, "http://127.0.0.1:${host.server.port}/")
    }

    /**
     * JUnit runs this after every test, failed or not, so each host is stopped.
     */
    @After
    fun stopHost() = host.stop()

    /** An account without an address, signed in again from the start screen with the SMS code. */
    private fun signInWithoutAddress(phone: String) {
        // The account is created on the server first, then the local session is dropped, so the
        // launch lands on the start screen the assertion below expects.
        host.signIn(phone)
        host.forgetSession()
        activity = host.launch()
        assertEquals(R.id.startFragment, host.screenAfterSplash(activity))
        host.screen<StartFragment>(activity).requireBinding().signInButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.signInFragment))
        host.screen<SignInFragment>(activity).requireBinding().run {
            // The field takes the number without its 00971 prefix: for 00971501235610 it gets
            // 501235610.
            phoneNumberEditText.setText(phone.removePrefix("00971"))
            signInButton.performClick()
        }
        assertTrue(host.awaitScreen(activity, R.id.verifyFragment))
        // The code is the one the server recorded for this phone; no button is pressed afterwards,
        // so the tests rely on entering the code to finish verification.
        host.screen<VerifyFragment>(activity).requireBinding().verifyCodeEditText.setText(host.server.sentCodes[phone])
    }

    /**
     * A getter, so UserSessionStore is resolved from the host's Koin on each read.
     */
    private val store get() = host.koin.get<UserSessionStore>()

    @Test
    fun aSignedInCustomerWithoutAddressPicksALocationAndJoinsTheRealtimeDatabase() {
        signInWithoutAddress("00971501235610")
        // With no address, the signed-in customer is sent to the location picker.
        assertTrue(host.awaitScreen(activity, R.id.gmsLocationFragment))
        val id = host.koin.get<app.core.UserManager>().getUserId()
        // Waits until the server holds a record under UserManager's id and the session store also
        // marks the user as added.
        assertTrue(host.await { host.server.realtimeUser(id) != null && store.isUserAddedToRealtimeDatabase })
        // Only the name and email keys are compared; any other keys written are ignored.
        assertEquals(mapOf("name" to "Ann Lee", "email" to "a@b.c"), host.server.realtimeUser(id)!!.filterKeys { it == "name" || it == "email" })
    }

    @Test
    fun aRefusedRealtimeDatabaseWriteLeavesTheFlagFalse() {
        // Set before sign-in, so the very first realtime write is refused.
        host.server.realtimeRefuses = true
        signInWithoutAddress("00971501235611")
        // Waits until the refused PUT under /users/ has actually been sent, so the checks below
        // see the app's reaction and not a write still to come.
        assertTrue(host.await { host.server.requests.any { it.method == "PUT" && it.path.startsWith("/users/") } })
        // Extra idle passes let any follow-up work from the refused write run before the flag is
        // checked.
        repeat(5) { host.idle() }
        assertFalse(store.isUserAddedToRealtimeDatabase)
        assertEquals(null, host.server.realtimeUser(host.koin.get<app.core.UserManager>().getUserId()))
    }

    @Test
    fun verticalsWithNothingToShowOpenHomeOnce() {
        host.signIn("00971501235612")
        host.addAddress()
        // Verticals turned on but with an empty list, set before launch.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "true", "verticals_list" to "[]"))
        activity = host.launch()
        host.screenAfterSplash(activity)
        assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        // Twenty idle passes give any repeated navigation time to happen, so a second home entry
        // would show up in the back stack count.
        repeat(20) { host.idle() }
        assertEquals(R.id.homeFragment, activity.navControllerLiveData.value?.currentDestination?.id)
        // Exactly one home entry is required in the back stack.
        assertEquals(1, activity.navControllerLiveData.value!!.backStack.count { it.destination.id == R.id.homeFragment })
    }

    /**
     * Signed in with an address so startup gets past sign-in; the store version and the update
     * check are both set before launch.
     */
    private fun updatePrompt(storeVersion: String): AlertDialog {
        host.signIn("00971501235613")
        host.addAddress()
        store.setLatestAppVersionOnStore(storeVersion)
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("should_check_app_update" to "true"))
        activity = host.launch()
        // Waits for any dialog to show, then takes the latest one; the cast fails if some other
        // kind of dialog is showing last.
        assertTrue(host.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aNewerMinorVersionOnTheStoreForcesTheUpdateAndNotNowFinishes() {
        // 2.5.0 is the newer-minor case: its message names the version, it can't be cancelled, and
        // Not now finishes the activity.
        val dialog = updatePrompt("2.5.0")
        assertTrue(dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("2.5.0"))
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets the click's work run before checking that the activity is finishing.
        host.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewerPatchOnlyOffersTheUpdate() {
        // 2.4.1 is the patch-only case: the dialog can be cancelled and its negative button leaves
        // the activity running.
        val dialog = updatePrompt("2.4.1")
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(activity.isFinishing)
    }
}
