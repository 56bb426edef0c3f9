/*
 * Runs the Payments screen and the wallet top-up end to end under Robolectric against AppHost's
 * server. openPayments signs in with an address and runs its setup lambda to seed server data. It
 * then enables wallet top-up, launches, opens Payments from the profile tab and waits for the
 * cards. topUp carries a top-up of 50 through the amount screen, the payment method list and the
 * card transaction, then passes the 3-D Secure page. Whether that ends in success or on the
 * failure screen depends on host.server.authorise, which the tests set before or after. The tests
 * check both the screens and the server's recorded requests, cards and balance.
 */
package com.synolin.consumer

import com.synolin.consumer.payment.failure.ConfirmationFailureFragment
import com.synolin.consumer.payment.success.TopUpConfirmationSuccessFragment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.repo.holders.AddressRepositoryHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.TimeSlotBody
import com.synolin.consumer.payment.method.PaymentMethodFragment
import com.synolin.consumer.payment.payments.PaymentsFragment
import com.synolin.consumer.payment.wallet.WalletBalanceFragment
import kotlinx.coroutines.runBlocking
import network.service.BookingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * The Payments screen, its card delete and the wallet top-up. Signed in with an address; Payments opens from the
 * profile tab's Payments row.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in with an address, [setup] run on the server, the app started and Payments opened, its cards loaded. */
    private fun openPayments(phone: String, setup: () -> Unit = {}) {
        host.signIn(phone)
        host.addAddress()
        // Runs after sign-in and the address but before launch, so whatever it adds on the server
        // is there when Payments first loads.
        setup()
        // Set before launch; the top-up tests need the Add balance button this enables.
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("wallet_top_up_enabled" to "true"))
        activity = host.launch()
        host.screenAfterSplash(activity)
        host.openProfileTab(activity)
        // Payments has no tab of its own; it is reached through this row on the profile tab.
        host.profile(activity).includeProfilePayments.actionView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.paymentsFragment))
        // Waits for both the view and loaded card data, because the tests read the bindings and
        // lists straight after.
        assertTrue(host.await { payments().view != null && payments().viewModel.cardsLiveData.value?.data != null })
        // One more pass of the main looper after the cards load, before tests read the lists.
        host.idle()
    }

    /**
     * Looks the fragment up inside the profile tab, where openPayments navigated.
     */
    private fun payments() = host.profileScreen<PaymentsFragment>(activity)

    /** A single visit tomorrow, booked and left unpaid, as checkout leaves it before paying. */
    private fun bookUnpaidVisit() = runBlocking {
        // Takes the first saved address, which is the one openPayments added; the !! throws if
        // there is none.
        val addressId = host.koin.get<AddressRepositoryHolder>().repository.getAddresses().data!!.first().id!!
        // Goes straight to BookingService instead of the UI; the date is LocalDate.now() plus one
        // day in ISO form, with a single 10:00-12:00 slot.
        host.koin.get<BookingService>().createVisit(CreateVisitBody(addressId, modeOfPayment = "card",
            times = listOf(TimeSlotBody(LocalDate.now().plusDays(1).toString(), "10:00-12:00")), users = emptyMap(),
            paymentType = "prepaid"))
    }


    @Test
    fun paymentsShowsTheBalanceAndTheUnpaidVisitAndDeletesASwipedCard() {
        val phone = "00971501235440"
        openPayments(phone) {
            // Balance 120, one card and one unpaid visit, all seeded before the app loads
            // Payments.
            host.server.setBalance(phone, 120.0)
            host.server.addCard(phone, "424242", "4242")
            bookUnpaidVisit()
        }
        val screen = payments().requireBinding()
        // Only the digits 120 are looked for in the subtitle, not how the amount is formatted.
        assertTrue(host.await { screen.subtitleView.text.contains("120") })
        assertTrue(host.await { screen.unpaidBookingsRecyclerView.adapter?.itemCount == 1 })
        // Pay now is expected to show once there is an unpaid visit.
        assertEquals(View.VISIBLE, screen.payNowButton.visibility)
        assertEquals(1, screen.cardsRecyclerView.adapter!!.itemCount)

        // A swipe asks for confirmation; confirmDialog's result is compared with the delete info
        // text.
        host.swipeFirstRowAway(screen.cardsRecyclerView)
        assertEquals(activity.getString(R.string.payments_delete_info), host.confirmDialog())
        assertTrue(host.await { screen.cardsRecyclerView.adapter!!.itemCount == 0 })
        // Exactly one delete request, and the server's card list for this phone is empty
        // afterwards.
        assertEquals(1, host.server.requests.count { it.method == "POST" && it.path.endsWith("/cards/delete") })
        assertTrue(host.server.cards(phone).isEmpty())
    }

    /** Payments → Add balance → 50 → the saved card and its CVV → Pay → 3-D Secure: not authorised, the failure screen. */
    private fun failedTopUp(phone: String) {
        topUp(phone)
        assertTrue(host.awaitScreen(activity, R.id.confirmationFailureFragment))
    }

    /** Payments → Add balance → 50 → the saved card and its CVV → Pay → 3-D Secure passed. */
    private fun topUp(phone: String) {
        // One saved card on the server, added before launch so Payments and the method list both
        // show it.
        openPayments(phone) { host.server.addCard(phone, "424242", "4242") }
        payments().requireBinding().addBalanceButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.top_up_balance_fragment))
        val wallet = host.profileScreen<WalletBalanceFragment>(activity).requireBinding()

        // 0 keeps Continue off and 50 turns it on, so a zero amount can't be submitted.
        wallet.amountEditText.setText("0")
        assertFalse(wallet.continueButton.isEnabled)
        wallet.amountEditText.setText("50")
        assertTrue(wallet.continueButton.isEnabled)
        wallet.continueButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.paymentMethodFragment))
        // single() fails unless exactly one token request was sent; its body must carry the amount
        // as the JSON number 50.
        val topUp = host.server.requests.single { it.method == "POST" && it.path.endsWith("/cards/token") }
        assertTrue(topUp.body, topUp.body.contains("\"amount\":50"))

        val method = host.profileScreen<PaymentMethodFragment>(activity)
        // Two rows are expected for the one saved card, and the saved card's row is at position 1.
        assertTrue(host.await { method.view != null && method.requireBinding().listView.adapter?.itemCount == 2 })
        // The list is laid out first, so view holders exist for findViewHolderForAdapterPosition.
        val rows = method.requireBinding().listView.laidOut()
        // Typing the CVV on the card's row is what the test expects to enable the action button.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.cvvCodeEditText)!!.setText("123")
        assertTrue(method.requireBinding().actionButton.isEnabled)
        method.requireBinding().actionButton.performClick()
        // The transaction on card 1 must reach the server before the 3-D Secure page is passed.
        assertTrue(host.await { host.server.requests.any { it.method == "POST" && it.path.contains("/cards/1/transactions") } })
        // What follows this page, success or the failure screen, depends on host.server.authorise.
        host.passSecurePage(activity)
    }

    /** The success screen's Done: back on Payments, with no top-up screen left behind it. */
    private fun doneReturnsToPayments() {
        host.profileScreen<TopUpConfirmationSuccessFragment>(activity).requireBinding().doneButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.paymentsFragment))
        // One pop from Payments must reach the profile screen, which shows no top-up screen was
        // left between them.
        activity.navControllerLiveData.value!!.popBackStack()
        assertTrue(host.awaitScreen(activity, R.id.profileFragment))
    }

    @Test
    fun aTopUpAuthorisedAtOnceReturnsToPaymentsOnDone() {
        // Set before topUp, so the first transaction is authorised.
        host.server.authorise = true
        topUp("00971501235443")
        assertTrue(host.awaitScreen(activity, R.id.topUpConfirmationSuccessFragment))
        doneReturnsToPayments()
    }

    /** Try again sends the card transaction again; authorised, the top-up's success shows the amount. */
    @Test
    fun aTopUpOfFiftyWithASavedCardPaysWithTheCardAndItsCvv() {
        val phone = "00971501235441"
        failedTopUp(phone)
        // Switched on only after the failure, so the retried transaction is authorised.
        host.server.authorise = true
        host.profileScreen<ConfirmationFailureFragment>(activity).requireBinding().secondButton.performClick()
        host.passSecurePage(activity)
        // Two transactions in all: the refused one and the retry.
        assertEquals(2, host.server.requests.count { it.method == "POST" && it.path.contains("/cards/1/transactions") })
        assertTrue(host.awaitScreen(activity, R.id.topUpConfirmationSuccessFragment))
        val text = host.profileScreen<TopUpConfirmationSuccessFragment>(activity).requireBinding().successInfoTextView.text.toString()
        assertTrue(text, text.contains("50") && text.contains("AED"))
        // The balance is 50 on the server only after the authorised retry.
        assertEquals(50.0, host.server.customer(phone)!!["balance"])
        doneReturnsToPayments()
    }

    @Test
    fun aFailedTopUpsCancelLeavesPayments() {
        failedTopUp("00971501235442")
        // Cancel leaves for the profile screen, not Payments.
        host.profileScreen<ConfirmationFailureFragment>(activity).requireBinding().firstButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.profileFragment))
        // The refused transaction left the server's balance at 0.0.
        assertEquals(0.0, host.server.customer("00971501235442")!!["balance"])
    }
}
