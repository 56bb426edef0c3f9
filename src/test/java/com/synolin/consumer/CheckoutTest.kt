/*
 * Drives the booking checkout screen through Robolectric, using the host, activity and booking
 * steps of a ScheduleTest instance that each test starts in @Before and stops in @After. Each test
 * first reaches checkout by one of two paths, weeklyVisit or packageCheckout, and both wait until
 * the view model's payment methods have loaded. It then acts through the screen's views: choose
 * taps a method's row, applyPromo fills in the promo sheet, and agreeAndPay ticks the terms and
 * presses Pay. Outcomes are checked both on screen and in the requests the host's server recorded;
 * payments() narrows those to POSTs under /spa/payments/, so an empty list means no payment was
 * attempted.
 */
package com.synolin.consumer

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.PriceFormatter
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.booking.packages.SchedulePackageFragment
import com.synolin.consumer.shared.promo.AddPromoCodeDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Checkout's payment: the amount due and methods, promo codes, and paying by wallet, saved card or pay later. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * A plain ScheduleTest instance supplies the host, activity and booking steps; its own
     * startHost and stopHost are the ones delegated to below, so every test runs between them.
     */
    private val flow = ScheduleTest()
    /**
     * A getter rather than a stored value, so each use reads whatever host flow holds at that
     * moment.
     */
    private val host get() = flow.host

    @Before
    fun startHost() = flow.startHost()

    @After
    fun stopHost() = flow.stopHost()

    /**
     * Looked up on every call rather than kept, so each step sees the checkout fragment the
     * activity currently shows.
     */
    private fun screen() = host.screen<BookingCheckoutFragment>(flow.activity)
    /**
     * Tests either check that this list is empty, to prove Pay was refused, or search its paths
     * for the kind of transaction that was posted.
     */
    private fun payments() = host.server.requests.filter { it.method == "POST" && it.path.contains("/spa/payments/") }

    /** A weekly visit booked to checkout (postpaid: the stand-in gives it no payment token), its cards loaded. */
    private fun weeklyVisit(phone: String, signedIn: () -> Unit = {}) {
        flow.bookVisit(phone, weekly = true, signedIn)
        // choose and the card assertions index into paymentMethods, so waiting for it to be
        // non-null keeps them from reading null.
        assertTrue(host.await { screen().checkoutViewModel.paymentMethods != null })
    }

    /** The 4-week Weekly cleaning package (prepaid) booked to checkout, its amount due and methods loaded: the package's price. */
    private fun packageCheckout(phone: String, config: Map<String, Any> = emptyMap(), signedIn: () -> Unit = {}): Double {
        flow.openHome(phone, config = config)
        signedIn()
        flow.openPackage("Weekly cleaning")
        val pkg = host.screen<SchedulePackageFragment>(flow.activity)
        // The binding is passed as a lambda, so it is read when the pick happens, on the package
        // screen's own calendar.
        flow.pickFirstDayAndSlot { pkg.requireBinding().maticCalendarView }
        assertTrue(host.await { pkg.requireBinding().costSummaryView.root.visibility == View.VISIBLE })
        pkg.requireBinding().costSummaryView.checkoutButton.performClick()
        flow.checkoutSummary()
        // The wait needs both the loaded methods and canPay, so any Pay button pressed afterwards
        // is already live.
        assertTrue(host.await { screen().checkoutViewModel.paymentMethods != null && screen().checkoutViewModel.canPay.value == true })
        // The price comes from the package screen's nav args, and totalPrice must be non-null
        // here; the first test expects this figure both as the formatted total and as the amount
        // due.
        return pkg.args.packageDetails.totalPrice!!.toDouble()
    }

    /** The method's row tapped, as the list shows it. */
    private fun choose(method: (PaymentMethod) -> Boolean) {
        val list = screen().requireBinding().checkoutPaymentMethodRecyclerView
        // The adapter position is the index of the first method matching the predicate, which
        // assumes the list shows methods in the view model's order. laidOut() makes the row's view
        // holder exist before the lookup. If nothing matches, the index is -1, the holder is null,
        // and the !! fails.
        list.laidOut().findViewHolderForAdapterPosition(screen().checkoutViewModel.paymentMethods!!.indexOfFirst(method))!!.itemView.performClick()
        // Idling lets the selection's effects, such as the CVV area appearing, settle before the
        // caller checks them.
        host.idle()
    }

    private fun agreeAndPay() {
        screen().requireBinding().checkoutTermsCheckBox.performClick()
        // Idling between the two clicks lets the ticked terms take effect before Pay is pressed.
        host.idle()
        screen().requireBinding().checkoutBookButton.performClick()
    }

    /** The promo sheet from checkout's promo row, the code typed and applied. */
    private fun applyPromo(code: String) {
        screen().requireBinding().checkoutPromoCodeView.promoCodesAddButton.performClick()
        assertTrue(host.awaitScreen(flow.activity, R.id.addPromoCodeDialogFragment))
        // The promo sheet is a navigation destination, so its fragment sits in a NavHostFragment's
        // child manager rather than the activity's own; single() fails if it finds none or more
        // than one.
        val sheet = flow.activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<AddPromoCodeDialogFragment>().single()
        sheet.requireBinding().promoCodeEditText.setText(code)
        // Applying does not wait; callers await the outcome, either a shown discount or a snackbar
        // with the server's message.
        sheet.requireBinding().button.performClick()
    }

    @Test
    fun aPackagesCheckoutLoadsItsAmountDueAndMethodsUnfoldsItsDatesAndPaysOnlyWithTheTerms() {
        // The two config keys fold the date list to 2 rows and enable the pay-later method, and
        // both are checked below.
        val price = packageCheckout("00971501235410", mapOf("collapsed_visits_count_checkout_screen" to "2", "tamara_payment_enabled" to "true"))
        // The package's price is the total shown and the amount due.
        assertEquals(PriceFormatter.formatPrice(price, "AED"), screen().requireBinding().checkoutPriceCostTextView.text.toString())
        // A 0.001 tolerance compares the Double amount without demanding exact floating-point
        // equality.
        assertEquals(price, screen().checkoutViewModel.getTotalAmount(), 0.001)
        // The token comes from the summary in the screen's args; a GET ending in it shows that the
        // amount due was fetched.
        val token = screen().args.checkoutSummary.paymentToken.token
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.endsWith("/spa/payments/$token") })
        assertTrue(host.server.requests.any { it.method == "GET" && it.path.endsWith("/cards/list") })
        // Only a new card and pay later appear, since no card was saved for this customer and so
        // no CardPayment entry is listed.
        assertEquals(listOf(PaymentMethod.NewCardPayment, PaymentMethod.TamaraPayment), screen().checkoutViewModel.paymentMethods)

        // Four weekly dates, two shown folded: the toggle unfolds them all and folds them again.
        val b = screen().requireBinding()
        assertEquals(View.VISIBLE, b.checkoutExpandCollapseTextView.visibility)
        b.checkoutExpandCollapseTextView.performClick()
        host.idle()
        // Unfolded, the list has four rows, one per weekly date; folded, it is back to the 2 the
        // config asked for.
        assertEquals(4, b.checkoutBookingDetailsRecyclerView.adapter!!.itemCount)
        assertEquals(flow.activity.getString(R.string.expand_collapse_collapse), b.checkoutExpandCollapseTextView.text.toString())
        b.checkoutExpandCollapseTextView.performClick()
        host.idle()
        assertEquals(2, b.checkoutBookingDetailsRecyclerView.adapter!!.itemCount)

        // Pay with the terms unticked raises the terms alert, whose message confirmDialog returns,
        // and no payment POST follows.
        b.checkoutBookButton.performClick()
        assertEquals(flow.activity.getString(R.string.checkout_terms_not_accepted_alert_message), host.confirmDialog())
        assertTrue(payments().isEmpty())
    }

    /** A weekly visit's checkout shows the stand-in's total; a known code refetches it: the voucher's discount and the new total. */
    @Test
    fun checkoutShowsTheStandInsTotalAndAKnownPromoCodesDiscount() {
        weeklyVisit("00971501235411")
        val b = screen().requireBinding()
        // The expected total is the "total" field of the first visit the server stored for this
        // customer, parsed as a Double.
        val total = host.server.visits("00971501235411").first()["total"].toString().toDouble()
        assertEquals(PriceFormatter.formatPrice(total, "AED"), b.checkoutPriceCostTextView.text.toString())
        // Counting /address/total requests before applying the code lets the later check prove
        // that the code caused a fresh fetch.
        val totals = host.server.requests.count { it.path.endsWith("/address/total") }
        applyPromo("SAVE50")
        assertTrue(host.await { b.checkoutDiscountCostTextView.visibility == View.VISIBLE })
        assertTrue(host.server.requests.count { it.path.endsWith("/address/total") } > totals)
        // SAVE50 takes 50 off: it is shown as a negative price, and a total of 300, for example,
        // becomes 250.
        assertEquals(PriceFormatter.formatNegativePrice(50.0, "AED"), b.checkoutDiscountCostTextView.text.toString())
        assertEquals(PriceFormatter.formatPrice(total - 50, "AED"), b.checkoutPriceCostTextView.text.toString())
    }

    @Test
    fun anUnknownPromoCodeShowsTheServersMessage() {
        weeklyVisit("00971501235413")
        applyPromo("NOPE")
        // The snackbar must match the server's message for the unknown code exactly.
        assertTrue(host.await { host.snackbar(flow.activity) == "The promo code 'NOPE' is not valid" })
        // A rejected code leaves the discount row hidden.
        assertEquals(View.GONE, screen().requireBinding().checkoutDiscountCostTextView.visibility)
    }

    /** A voucher covering the whole total leaves nothing due: Pay takes it from the wallet, then the booking's success screen. */
    @Test
    fun withNothingDuePayIsAWalletTransaction() {
        packageCheckout("00971501235414")
        applyPromo("FREECLEAN")
        // Waiting for both a zero total and canPay ensures Pay is pressed only after the voucher's
        // total has arrived.
        assertTrue(host.await { screen().checkoutViewModel.getTotalAmount() == 0.0 && screen().checkoutViewModel.canPay.value == true })
        // The terms box is not ticked here, yet a wallet transaction is still expected.
        screen().requireBinding().checkoutBookButton.performClick()
        assertTrue(host.await { payments().any { it.path.endsWith("/wallet-transactions") } })
        assertTrue(host.awaitScreen(flow.activity, R.id.confirmationSuccessFragment))
        val shown = host.screen<ConfirmationSuccessFragment>(flow.activity).requireBinding().bookingIdTextView.text.toString()
        // The id on the success screen must be one of the visits the server holds for this
        // customer; the shown id doubles as the failure message.
        assertTrue(shown, shown in host.server.visits("00971501235414").map { it["id"].toString() })
    }

    @Test
    fun aSavedCardPaysWithAValidCvvOnly() {
        val phone = "00971501235415"
        var card: Any? = null
        // The card is added in the signedIn hook, after sign-in and before the package opens, so
        // checkout lists it; its server id is kept for the transaction path.
        packageCheckout(phone) { card = host.server.addCard(phone, "424242", "4242")["id"] }
        // The CVV field's info icon opens the CVV sheet.
        val cvv = screen().requireBinding().cvvCodeEditText
        choose { it is PaymentMethod.CardPayment }
        assertEquals(View.VISIBLE, screen().requireBinding().cvvConstraintLayout.visibility)
        val time = SystemClock.uptimeMillis()
        // An ACTION_UP one pixel in from the field's right edge, with equal down and event times,
        // lands where the end icon sits.
        cvv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, cvv.width - 1f, 1f, 0))
        assertTrue(host.awaitScreen(flow.activity, R.id.cvvDialogFragment))
        // Back closes the CVV sheet, and checkout must be showing again before the CVV is typed.
        flow.activity.onBackPressed()
        assertTrue(host.awaitScreen(flow.activity, R.id.bookingCheckoutFragment))

        // A two-digit CVV triggers the CVV error and sends no payment.
        cvv.setText("12")
        agreeAndPay()
        host.idle()
        assertEquals(flow.activity.getString(R.string.cards_ccv_error), screen().requireBinding().cvvCodeLayout.error)
        assertTrue(payments().isEmpty())
        cvv.setText("123")
        // The terms are still ticked from the first attempt, so only Pay is pressed again.
        screen().requireBinding().checkoutBookButton.performClick()
        assertTrue(host.await { payments().any { it.path.endsWith("/cards/$card/transactions") } })
        // single() also proves the rejected attempt posted nothing; the body carries the CVV that
        // was entered.
        assertTrue(payments().single().body.contains("123"))
        // After the secure page is passed, the payment is declined: the snackbar reports it and
        // the app returns to checkout.
        host.passSecurePage(flow.activity)
        assertTrue(host.await { host.snackbar(flow.activity) == "The card was not authorised" })
        assertTrue(host.awaitScreen(flow.activity, R.id.bookingCheckoutFragment))
    }

    @Test
    fun payLaterPostsABnplTransaction() {
        packageCheckout("00971501235416", mapOf("tamara_payment_enabled" to "true"))
        choose { it is PaymentMethod.TamaraPayment }
        agreeAndPay()
        // Pay later posts to the transactions/bnpl path rather than to a card or wallet path.
        assertTrue(host.await { payments().any { it.path.endsWith("/transactions/bnpl") } })
    }

    /** Paying later (postpaid) leaves mada cards out of the methods. */
    @Test
    fun postpaidDropsMadaCards() {
        val phone = "00971501235417"
        weeklyVisit(phone) {
            // The first card is added with an extra scheme argument, the second without one.
            host.server.addCard(phone, "440647", "1111", "mada")
            host.server.addCard(phone, "424242", "4242")
        }
        val cards = screen().checkoutViewModel.paymentMethods!!.filterIsInstance<PaymentMethod.CardPayment>()
        // Only the plain card remains; this is checked both by its last four digits and by the
        // absence of the first card's BIN.
        assertEquals(listOf("4242"), cards.map { it.cardData.last4Digits })
        assertFalse(cards.any { it.cardData.bin == "440647" })
    }
}
