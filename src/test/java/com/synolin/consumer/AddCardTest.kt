/*
 * Robolectric tests that drive the card form through a shared schedule host: started before each
 * test, stopped after, with a server stub that records every request. Each test reaches the form
 * either from checkout after booking a visit or from the profile's Payments screen. It then fills
 * the fields, submits, and checks the field errors, the snackbar, the recorded requests and the
 * screen it ends on. Some tests replace the card tokeniser in the host's container so that
 * tokenising always succeeds.
 */
package com.synolin.consumer

import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import app.payment.api.CardTokenService
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.payment.payments.PaymentsFragment
import com.synolin.consumer.domain.model.payment.CardTokenBody
import com.synolin.consumer.domain.model.payment.CardTokenData
import com.synolin.consumer.payment.card.AddCardFragment
import com.synolin.consumer.payment.secure.SecureWebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Adding a card and paying with a new card: the form's checks, tokenising, the transaction and 3-D Secure. */
@RunWith(RobolectricTestRunner::class)
class AddCardTest {
    /**
     * The host and activity are read through these getters on each access, so they follow whatever
     * startHost set up for the current test.
     */
    private val schedule = ScheduleTest()
    private val host get() = schedule.host
    private val activity get() = schedule.activity

    @Before
    fun startHost() = schedule.startHost()

    @After
    fun stopHost() = schedule.stopHost()

    /** A card tokeniser that answers a token for any card, as the gateway would. */
    private object TestTokeniser : CardTokenService {
        // Keeps the last card sent for tokenising, so a test can check how the form split its
        // fields. The object outlives each test, and every call overwrites the card.
        var card: CardTokenBody? = null
        // The token is "tok_" plus the number's last four digits, so 4242424242424242 gives
        // "tok_4242". A null number throws here.
        override suspend fun createCardToken(requestBody: CardTokenBody, isSaved: Boolean) =
            CardTokenData("tok_" + requestBody.number!!.takeLast(4)).also { card = requestBody }
    }

    /**
     * Loads a CardTokenService definition into the host's container. Tests call it before opening
     * the form, so the definition is in place when the payment flow resolves the service.
     */
    private fun bindTestTokeniser() = host.koin.loadModules(listOf(module { single<CardTokenService> { TestTokeniser } }))

    private fun addCard() = host.screen<AddCardFragment>(activity)

    /** A visit booked from home, checkout's new card chosen, terms ticked, Pay: the card form. */
    private fun newCardFromCheckout(phone: String, weekly: Boolean = false): AddCardFragment = with(schedule) {
        bookVisit(phone, weekly)
        val methods = checkout().checkoutPaymentMethodRecyclerView
        val label = activity.getString(R.string.checkout_cards_add_button)
        // The payment-method list is read only after a positive total is set and at least one
        // method is listed, so the add-card row can be found.
        assertTrue(host.await { host.screen<BookingCheckoutFragment>(activity).checkoutViewModel.getTotalAmount() > 0 &&
            (methods.adapter?.itemCount ?: 0) > 0 })
        // Forces layout so the list has child views. Until then getChildAt finds nothing, and
        // first would throw NoSuchElementException.
        methods.laidOut()
        (0 until methods.childCount).map { methods.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.labelTextView)?.text.toString() == label }.performClick()
        // Each click is followed by idle so the main looper runs the resulting updates before the
        // next step.
        host.idle()
        checkout().checkoutTermsCheckBox.performClick()
        host.idle()
        checkout().checkoutBookButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.addCardFragment))
        addCard()
    }

    /** The card form opened by Payments' Add card, Payments by the profile tab's Payments row. */
    private fun addCardFromPayments(phone: String): AddCardFragment {
        schedule.openHome(phone)
        host.openProfileTab(activity)
        host.profile(activity).includeProfilePayments.actionView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.paymentsFragment))
        host.profileScreen<PaymentsFragment>(activity).requireBinding().addCardButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.addCardFragment))
        return host.profileScreen(activity)
    }

    /**
     * Every call sets all four fields, so a later call restores any field it doesn't override to
     * its valid default. For example, the second fill in the first test brings back a good number
     * while changing only the expiry.
     */
    private fun AddCardFragment.fill(number: String, expiry: String = "12/35", cvv: String = "123", name: String = "Ann Lee") {
        with(requireBinding()) {
            cardNumberEditText.setText(number)
            cardHolderEditText.setText(name)
            expiryDateEditText.setText(expiry)
            cvvCodeEditText.setText(cvv)
        }
        schedule.host.idle()
    }

    /** The expiry field's Done key, which submits as the button does. */
    private fun AddCardFragment.submitFromKeyboard() {
        requireBinding().expiryDateEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        schedule.host.idle()
    }

    /**
     * Counts only the requests that would create a transaction or a card token, so a form that
     * blocks submission leaves this count unchanged.
     */
    private fun paymentCalls() = host.server.requests.filter { it.path.contains("/transactions") || it.path.endsWith("cards/token") }

    @Test
    fun eachBadFieldShowsItsErrorAndNothingIsSent() {
        val form = newCardFromCheckout("00971501235420")
        form.requireBinding().addCardTermsCheckBox.performClick()
        val before = paymentCalls().size

        form.fill("4242424242424241") // fails the Luhn check
        form.submitFromKeyboard()
        assertEquals(form.getString(R.string.cards_number_error), form.requireBinding().cardNumberLayout.error)

        // The number is now valid, so its error must clear, and the expiry 01/20 is refused.
        form.fill("4242424242424242", expiry = "01/20")
        form.submitFromKeyboard()
        assertEquals(null, form.requireBinding().cardNumberLayout.error)
        assertEquals(form.getString(R.string.cards_expiry_error), form.requireBinding().expiryDateLayout.error)

        // A three-digit default becomes two digits here, and the final count shows that none of
        // the three attempts sent a payment request.
        form.fill("4242424242424242", cvv = "12")
        form.submitFromKeyboard()
        assertEquals(null, form.requireBinding().expiryDateLayout.error)
        assertEquals(form.getString(R.string.cards_ccv_error), form.requireBinding().cvvCodeLayout.error)
        assertEquals(before, paymentCalls().size)
    }

    @Test
    fun aValidCardAsksForAPaymentTokenAndTheGatewaysRefusalShows() {
        val form = addCardFromPayments("00971501235421")
        form.fill("4242424242424242")
        assertTrue(form.requireBinding().addCardButton.isEnabled)
        form.requireBinding().addCardButton.performClick()
        assertTrue(host.await { host.snackbar(activity) != null })
        assertEquals(form.getString(R.string.error_api_general), host.snackbar(activity))
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.endsWith("cards/token") })
        assertTrue(host.server.requests.none { it.path.endsWith("/transactions") })
    }

    @Test
    fun anAuthorisedNewCardIsSavedAndTheFormCloses() {
        bindTestTokeniser()
        val form = addCardFromPayments("00971501235422")
        host.server.authorise = true
        form.fill("4242424242424242")
        form.requireBinding().addCardButton.performClick()
        host.passSecurePage(activity)
        assertTrue(host.await { host.server.requests.any { it.path.endsWith("spa/payments/transactions/verify") } })
        assertTrue(host.awaitScreen(activity, R.id.paymentsFragment))
        assertEquals("4242", host.server.cards("00971501235422").single()["last4Digits"])
        val payments = host.profileScreen<PaymentsFragment>(activity)
        assertTrue(host.await { payments.view != null && payments.requireBinding().cardsRecyclerView.adapter?.itemCount == 1 })
        assertEquals(listOf("Ann Lee", "123", "12", "35"), TestTokeniser.card!!.run { listOf(name, cvv, expiryMonth, expiryYear) })
    }

    @Test
    fun anUnpaidNewCardPaymentShowsWhyAndGoesBack() {
        bindTestTokeniser()
        val form = newCardFromCheckout("00971501235423")
        form.requireBinding().addCardTermsCheckBox.performClick()
        form.fill("4242424242424242")
        form.requireBinding().addCardButton.performClick()
        assertTrue(host.await { host.server.requests.any { it.method == "POST" && it.path.endsWith("/transactions") } })
        host.passSecurePage(activity)
        assertTrue(host.await { host.snackbar(activity) == "The card was not authorised" })
        assertTrue(host.awaitScreen(activity, R.id.addCardFragment))
        assertTrue(host.server.cards("00971501235423").isEmpty())
    }

    @Test
    fun aPostpaidBookingRefusesAMadaCard() {
        bindTestTokeniser()
        val form = newCardFromCheckout("00971501235424", weekly = true)
        form.requireBinding().addCardTermsCheckBox.performClick()
        form.fill("5888450000000003") // a mada BIN, good by Luhn
        form.submitFromKeyboard()
        assertEquals(form.getString(R.string.cards_mada_error), form.requireBinding().cardNumberLayout.error)
        assertTrue(host.server.requests.none { it.path.endsWith("/transactions") })
    }
}
