/*
 * Exercises the profile's promo codes list and legal pages under Robolectric against AppHost's
 * server. open signs in, adds an address unless told not to, and runs setup before launch. It then
 * taps the profile row leading to start, and listed and addCode drive the list and its entry
 * sheet. The tests check the list against the server's vouchers and clock, the server's error text
 * in a snackbar, and the address form shown when there is no address. They also check that the web
 * view loads the URL taken from remote config.
 */
package com.synolin.consumer

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.connectivity.PriceFormatter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.address.details.AddressDetailsFragment
import com.synolin.consumer.domain.model.booking.PromoCodeBody
import com.synolin.consumer.misc.webview.WebViewFragment
import com.synolin.consumer.profile.legal.LegalFragment
import com.synolin.consumer.profile.promo.PromoCodesFragment
import com.synolin.consumer.shared.promo.AddPromoCodeDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.PromoCodeUseCases
import java.time.Clock
import java.time.Duration

/**
 * The profile's promo codes (the list of GET customer/vouchers, Add through the entry sheet) and its legal pages
 * in the web view, each opened from its profile row.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodesAndLegalTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in ([withAddress] or not), [setup] run, the app started, then the profile tab's row to [start]. */
    private fun open(phone: String, start: Int, withAddress: Boolean = true, setup: () -> Unit = {}) {
        host.signIn(phone)
        if (withAddress) host.addAddress()
        setup()
        activity = host.launch()
        host.screenAfterSplash(activity)
        // Only two rows are handled: promoCodesFragment taps the promo codes row, and any other
        // start taps the legal row.
        host.openProfileRow(activity, start) { if (start == R.id.promoCodesFragment) it.includeProfilePromoCodes.actionView else it.includeProfileLegal.actionView }
    }

    private fun promoCodes() = host.profileScreen<PromoCodesFragment>(activity)

    /** The promo codes listed once loaded: the list's adapter, as PromoCodesListHandler set it. */
    private fun listed(count: Int) = host.await {
        promoCodes().view != null && promoCodes().requireBinding().promoCodesRecyclerView.adapter?.itemCount == count
    }

    /** Add → the entry sheet → [code] → its button. */
    private fun addCode(code: String) {
        promoCodes().requireBinding().addPromoCodeButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.addPromoCodeDialogFragment))
        // The sheet lives in the NavHostFragment tagged bottomNavTag(2), where the profile screens
        // are.
        val sheet = (activity.supportFragmentManager.findFragmentByTag(app.common.bottomNavTag(2)) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<AddPromoCodeDialogFragment>().single()
        // OK stays off while the field is empty.
        assertFalse(sheet.requireBinding().button.isEnabled)
        // The code is typed as given; with save50 the test expects the row to show SAVE50.
        sheet.requireBinding().promoCodeEditText.setText(code)
        sheet.requireBinding().button.performClick()
    }

    @Test
    fun theListHidesAnExpiredCodeAndAnAddedCodeIsListed() {
        open("00971501235510", R.id.promoCodesFragment) {
            // The server clock runs 61 days behind while the code is applied, so the voucher is
            // dated that far back.
            host.server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(-61))
            // Applied through the repository before launch, not through the sheet.
            runBlocking { host.koin.get<PromoCodeUseCases>().promoCodesRepository.applyPromoCode(PromoCodeBody("SAVE50", false)) }
            // Back to the real clock, so the list request sees the voucher as old and the list
            // must hide it.
            host.server.clock = Clock.systemUTC()
        }
        // Zero rows, with the empty state shown.
        assertTrue(listed(0))
        assertEquals(View.VISIBLE, promoCodes().requireBinding().emptyState.visibility)

        addCode("save50")
        assertTrue(listed(1))
        val row = promoCodes().requireBinding().promoCodesRecyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("SAVE50", row.findViewById<android.widget.TextView>(R.id.promoCodeTextView).text.toString())
        // A sum off shows as a negative price.
        assertEquals(PriceFormatter.formatPrice(-50.0, "AED"), row.findViewById<android.widget.TextView>(R.id.promoCodeAmountTextView).text.toString())
        // Two voucher list requests: the first load and the reload after adding the code.
        assertEquals(2, host.server.requests.count { it.method == "GET" && it.path.endsWith("/customer/vouchers") })
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        open("00971501235511", R.id.promoCodesFragment)
        assertTrue(listed(0))
        addCode("NOPE")
        // The snackbar shows the server's message for the unknown code.
        assertTrue(host.await { host.snackbar(activity) == "The promo code 'NOPE' is not valid" })
    }

    @Test
    fun withoutAnAddressAddOpensTheAddressFormWithTheAlert() {
        // Without an address, Add opens the address form instead of the entry sheet.
        open("00971501235512", R.id.promoCodesFragment, withAddress = false)
        assertTrue(listed(0))
        promoCodes().requireBinding().addPromoCodeButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.addressDetailsFragment))
        assertEquals(activity.getString(R.string.address_details_adding_promo_code_alert),
            host.profileScreen<AddressDetailsFragment>(activity).requireBinding().addressDetailsTitleTextView.text.toString())
    }

    @Test
    fun termsOpensTheConfigsUrlInTheWebView() {
        // The URL config is JSON keyed by language, set before open so the legal page can read it.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("url_terms_and_conditions" to
            """{"en":"https://terms.example/en","ar":"https://terms.example/ar"}"""))
        open("00971501235513", R.id.profileLegalFragment)
        host.profileScreen<LegalFragment>(activity).requireBinding().includeTaC.button.performClick()
        assertTrue(host.awaitScreen(activity, R.id.webViewFragment))
        val page = host.profileScreen<WebViewFragment>(activity).requireBinding().webView
        // The en entry is the URL expected here.
        assertEquals("https://terms.example/en", shadowOf(page).lastLoadedUrl)
    }
}
