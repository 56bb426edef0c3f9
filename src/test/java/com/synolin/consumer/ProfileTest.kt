/*
 * Checks MainActivity's profile tab under Robolectric against AppHost's server: the customer
 * shown, the editor, switching language with a restart, logging out, the invite code and the
 * edit-profile link. openProfile signs in, sets remote config defaults, launches and opens the
 * profile tab. It waits until the name is filled and returns the profile binding for the test to
 * tap. The language test imitates the restarted process by attaching the application's base
 * context again through reflection, then launches a second activity.
 */
package com.synolin.consumer

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import app.connectivity.DeepLinkRouter
import app.core.LocaleHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.processphoenix.ProcessPhoenix
import com.synolin.consumer.domain.model.settings.UserLanguage
import com.synolin.consumer.profile.edit.EditProfileFragment
import com.synolin.consumer.shared.info.InfoDialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.common.bottomNavTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile tab: the customer from the server, the editor, language, log out, the invite card, the /edit-profile link. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in, [flags] set in the config, the app started and its profile tab open, the customer shown. */
    private fun openProfile(phone: String, flags: Map<String, Any> = emptyMap()) = host.run {
        signIn(phone)
        // Flags go in before launch; with none given, the map is empty.
        koin.get<FirebaseRemoteConfig>().setDefaultsAsync(flags)
        activity = launch()
        screenAfterSplash(activity)
        openProfileTab(activity)
        // check throws IllegalStateException with this message if the name never appears, failing
        // the test.
        check(await { profile(activity).nameTextView.text.isNotEmpty() }) { "no customer shown" }
        profile(activity)
    }

    @Test
    fun theProfileShowsTheServersCustomerAndAFlagHidesItsRow() {
        val phone = "00971501235500"
        // show_addresses_section false hides the address row, while the payments row stays
        // visible.
        val profile = openProfile(phone, mapOf("show_addresses_section" to "false"))
        val customer = host.server.customer(phone)!!
        assertEquals("Ann Lee", profile.nameTextView.text.toString())
        assertEquals("a@b.c", profile.emailTextView.text.toString())
        // The invite code shown is the promocode the server holds for this customer.
        assertEquals(customer["promocode"], profile.inviteCodeTextView.text.toString())
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.endsWith("/customer/self") })
        assertEquals(View.GONE, profile.includeProfileAddress.root.visibility)
        assertEquals(View.VISIBLE, profile.includeProfilePayments.root.visibility)
    }

    @Test
    fun anEditReachesTheServerAndABadEmailKeepsSaveOff() {
        val phone = "00971501235501"
        openProfile(phone).profilePersonEditTextView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.editProfileFragment))
        val editor = host.profileScreen<EditProfileFragment>(activity).requireBinding()
        assertEquals("a@b.c", editor.emailEditText.text.toString())

        // An incomplete address such as ann@ keeps Save off.
        editor.emailEditText.setText("ann@")
        assertFalse(editor.saveButton.isEnabled)
        // A valid email and a new first name are both set before Save is expected to be on.
        editor.emailEditText.setText("anna@b.c")
        editor.firstNameEditText.setText("Anna")
        assertTrue(editor.saveButton.isEnabled)
        editor.saveButton.performClick()

        assertTrue(host.awaitScreen(activity, R.id.profileFragment))
        // The full name is redrawn from the saved first name and the unchanged last name.
        assertTrue(host.await { host.profile(activity).nameTextView.text.toString() == "Anna Lee" })
        // The server's record holds the new email, so the save went through the API.
        assertEquals("anna@b.c", host.server.customer(phone)!!["email"])
    }

    @Test
    fun changeLanguageFlipsItAndAsksForARestartWhichShowsTheAppsLabelsInArabic() {
        openProfile("00971501235502").changeLanguageTextView.performClick()
        // Confirming switches the stored language to Arabic and starts ProcessPhoenix.
        assertEquals(activity.getString(R.string.language_alert_message), host.confirmDialog())
        assertEquals(UserLanguage.AR, host.koin.get<LocaleHelper>().userSettingsUseCase.appSettings.language)
        // The restart shows only as the next started activity; the lines below act out the new
        // process.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The restarted process: the application attaches its base context anew, then the launcher starts.
        val app = RuntimeEnvironment.getApplication()
        val base = app.baseContext
        // mBase is cleared first because ContextWrapper.attachBaseContext throws if a base context
        // is already set.
        ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(app, null)
        // Attaches the same base again, as a fresh process would, so the next launch is expected
        // to show Arabic labels.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        activity = host.launch()
        host.screenAfterSplash(activity)
        host.openProfileTab(activity)
        // Both the log out label and the profile tab's title must come from the Arabic resources.
        assertEquals("تسجيل الخروج", host.profile(activity).logOutTextView.text.toString())
        assertEquals("حسابي", activity.binding.bottomNavigationView.menu.findItem(R.id.main_profile_nav_graph).title.toString())
    }

    @Test
    fun logOutEndsTheSessionAtTheServerAndShowsTheStartScreen() {
        val phone = "00971501235503"
        openProfile(phone).logOutTextView.performClick()
        // confirmDialog's result must be the logout message.
        assertEquals(activity.getString(R.string.profile_logout_message), host.confirmDialog())
        assertTrue(host.awaitScreen(activity, R.id.startFragment))
        // The server must see a DELETE on this phone's session, and UserManager no longer reports
        // a login.
        assertTrue(host.server.requests.any { it.method == "DELETE" && it.path.endsWith("/session/$phone") })
        assertFalse(host.koin.get<app.core.UserManager>().isLoggedIn)
    }

    @Test
    fun theInviteTitleOpensItsInfoSheetAndTheShareIconSharesTheCode() {
        val phone = "00971501235504"
        val profile = openProfile(phone)
        profile.inviteTitleTextView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.infoDialogFragment))
        // The sheet is a child of the NavHostFragment tagged bottomNavTag(2), not of the
        // activity's own fragment manager.
        val sheet = (activity.supportFragmentManager.findFragmentByTag(bottomNavTag(2)) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().single().requireBinding()
        assertEquals(activity.getString(R.string.profile_referral_details), sheet.firstText.text.toString())
        // The second line is fixed text and is compared literally.
        assertEquals("Friends who sign up with your code get a discount.", sheet.secondText.text.toString())
        sheet.button.performClick()
        assertTrue(host.awaitScreen(activity, R.id.profileFragment))

        profile.profileShareIconImageView.performClick()
        // Sharing starts a chooser; the share intent itself sits inside it under EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text embeds the customer's promocode from the server.
        assertEquals("Use my code ${host.server.customer(phone)!!["promocode"]}", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theEditProfileLinkOpensTheEditor() {
        host.signIn("00971501235505")
        // Left pending before launch, so the activity finds it when it starts.
        DeepLinkRouter.pendingUri = Uri.parse("https://synolin.com/edit-profile")
        activity = host.launch()
        host.screenAfterSplash(activity)
        // The test selects the profile tab itself, then expects the editor to open.
        activity.selectTab(R.id.main_profile_nav_graph)
        assertTrue(host.awaitScreen(activity, R.id.editProfileFragment))
        assertEquals("Ann", host.profileScreen<EditProfileFragment>(activity).requireBinding().firstNameEditText.text.toString())
        // The pending link is cleared once used, so it can't open the editor again.
        assertEquals(null, DeepLinkRouter.pendingUri)
    }
}
