/*
 * Runs the booking checkout screen. It fills the price summary, promo code rows and booking date
 * list from the CheckoutSummary navigation argument, loads payment details and then saved cards,
 * and starts payment through the method the user picked. The base class calls initArguments,
 * initAdapters and initViews. onViewCreated calls super before it seeds checkoutViewModel with the
 * summary, and later steps read that summary back. checkoutViewModel holds the state that the CVV
 * field, payment choice and confirmation screens all share: cardCvv, selectedPaymentMethod and
 * selectedCard. Results come back as LiveData to observers and handler objects that are built with
 * this fragment, so its public members are open to them.
 */
package com.synolin.consumer.booking.checkout

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import app.booking.checkout.BookButtonActivatedHandler
import app.booking.checkout.BookingCheckoutFragmentArgs
import app.booking.checkout.BookingExpandedHandler
import app.booking.checkout.CheckoutActionClickListener
import app.booking.checkout.CheckoutPromoClickListener
import app.booking.checkout.ToggleCheckedListener
import app.booking.checkout.CheckoutResultHandler
import app.booking.checkout.CheckoutStateObserver
import app.booking.checkout.CheckoutViewModel
import app.booking.checkout.GetCardsAsyncContinuation
import app.booking.checkout.GetPaymentDetailsContinuation
import app.booking.checkout.PaymentFieldValidator
import app.booking.checkout.PaymentMethodsListHandler
import app.booking.checkout.PromoCodeResultHandler
import app.booking.checkout.TransactionResultHandler
import app.booking.checkout.WalletAmountsHandler
import app.booking.adapter.BookingDateAdapter
import app.booking.BookingViewModel as CheckoutTotalViewModel
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import app.connectivity.PriceFormatter
import app.ui.binding.BookingDetailsBinding
import app.ui.binding.PromoCodesBinding
import app.common.applyClickableSpans
import app.common.bindValidation
import app.common.getHoursText
import app.common.getLocalizedText
import app.common.getQuantityText
import app.common.hide
import app.common.hideKeyboard
import app.common.navigateWithOptions
import app.common.nullIfLiteralNull
import app.common.setHtmlText
import app.common.setOnEditorActionCallback
import app.common.setOnTouchCallback
import app.common.setVisible
import app.common.setVisibleIf
import app.common.show
import dialogs.showAlertDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import promo.viewmodel.AddPromoCodeViewModel

/**
 * The view is inflated through BookingDetailsBinding. Every price and flag shown on the screen
 * comes from args.checkoutSummary, except where the fetched total or the view model replaces it.
 */
class BookingCheckoutFragment : BaseBindingFragment<BookingDetailsBinding>(BookingDetailsBinding::inflate) {

    val checkoutViewModel by viewModel<CheckoutViewModel>()
    val totalViewModel by viewModel<CheckoutTotalViewModel>()
    val args by navArgs<BookingCheckoutFragmentArgs>()
    var promoCodeData: PromoCodeData? = null
    /**
     * This view model is scoped to the hosting activity, not to this fragment. Other fragments of
     * that activity get the same instance, and it outlives this screen.
     */
    private val promoViewModel by sharedViewModel<AddPromoCodeViewModel>()
    /**
     * This is assigned in onViewCreated. Reading it before then, for example through
     * expandCollapseClicked, throws UninitializedPropertyAccessException.
     */
    lateinit var bookingDetailsAdapter: BookingDateAdapter

    /**
     * The getter runs on every access, so it always reads the current binding rather than a cached
     * child.
     */
    private val promoCodeBinding: PromoCodesBinding
        get() = binding.checkoutPromoCodeView

    override val screenName: String = "checkout_main"

    override val titleRes: Int = R.string.checkout_screen_name

    override fun initArguments() {
        // This is null when the fragment has no context, and it is passed to applyClickableSpans
        // as is.
        val textColor = context?.let { ContextCompat.getColor(it, R.color.primaryGradientEnd) }

        // Only the legal_terms substring becomes a link, and it is routed to onLegalTermsClicked.
        // Taps elsewhere on the text fall to the click listener set in initViews.
        getString(R.string.legal_terms).let { terms ->
            binding.checkoutTermsTextView.applyClickableSpans(
                arrayOf(terms to View.OnClickListener(this::onLegalTermsClicked)),
                textColor
            )
        }

        // Recurring bookings get their price lines from the fetched total, through the
        // totalLiveData observer. Those with no total to fetch (toTotalBody() is null) and one-off
        // bookings bind at once and hide the promo code view.
        if (args.checkoutSummary.isRecurring && args.checkoutSummary.toTotalBody() != null)
            // The total request is started through totalViewModel.launchAsync. Its result is read
            // back from totalViewModel.total, which initAdapters observes.
            args.checkoutSummary.toTotalBody()?.let { body ->
                totalViewModel.launchAsync { totalViewModel.getTotal(body = body) }
            }
        else {
            setVisible(false, promoCodeBinding.root)
            bindSummary(args.checkoutSummary)
            bindPromoCodes(args.checkoutSummary)
        }

        // The postpaid note shows only when the summary's paymentType string equals
        // PaymentType.POSTPAID.type.
        binding.postpaidMessageTextView.setVisibleIf(
            args.checkoutSummary.paymentType == PaymentType.POSTPAID.type
        )

        // Each edit stores the trimmed text, so " 123 " becomes "123". A null Editable is stored
        // as an empty string.
        binding.cvvCodeEditText.doAfterTextChanged {
            checkoutViewModel.cardCvv = (it?.toString() ?: "").trim()
        }
        // The keyboard action always hides the keyboard. It starts payment only while the book
        // button is activated.
        binding.cvvCodeEditText.setOnEditorActionCallback {
            binding.cvvCodeEditText.hideKeyboard()
            if (binding.checkoutBookButton.isActivated) payClicked()
        }
    }

    /**
     * Every observer here is tied to the fragment's own lifecycle through this. Most of them hand
     * the value to a handler object that receives the fragment.
     */
    override fun initAdapters() {

        totalViewModel.total.observe(this, Observer(CheckoutStateObserver(this)))

        promoViewModel.promoCodeState.observe(this, Observer(PromoCodeResultHandler(this)))
        checkoutViewModel.detailsExpanded.observe(this, Observer(BookingExpandedHandler(this)))
        checkoutViewModel.termsAccepted.observe(this, Observer(BookButtonActivatedHandler(this)))

        checkoutViewModel.isRegularBooking.observe(this) { isRegular ->
            binding.checkoutWeeklyImageView.setVisibleIf(isRegular)
            binding.checkoutWeeklyTextView.setVisibleIf(isRegular)
        }

        checkoutViewModel.paymentDetailsLiveData.observe(this, Observer(WalletAmountsHandler(this)))

        // The shared handler runs first on every emission. The empty-list alert is checked only
        // when the emission carries non-null data.
        checkoutViewModel.cardsLiveData.observe(this) { cardsList ->
            PaymentMethodsListHandler(this)(cardsList)
            cardsList.data?.let { handleCardsList(it) }
        }

        // Each transaction result goes on with whatever card and CVV the view model holds at that
        // moment.
        checkoutViewModel.transactionEvents.observe(this, Observer(TransactionResultHandler(this)))

        // This drives isEnabled only. payClicked and the CVV editor action test isActivated, which
        // is a separate flag.
        checkoutViewModel.canPay.observe(this) { canPay ->
            binding.checkoutBookButton.isEnabled = canPay
        }

        checkoutViewModel.walletTransactionEvents.observe(this, Observer(CheckoutResultHandler(this)))
    }

    override fun initViews() {
        // The same listener classes are reused across views, and the index argument tells each
        // instance's action apart.
        promoCodeBinding.promoCodesAddButton.setOnClickListener(CheckoutPromoClickListener(this, 0))
        binding.checkoutExpandCollapseTextView.setOnClickListener(CheckoutActionClickListener(this, 0))
        binding.checkoutBookButton.setOnClickListener(CheckoutPromoClickListener(this, 1))
        binding.checkoutTermsCheckBox.setOnCheckedChangeListener(ToggleCheckedListener(this, 0))
        // Both the surrounding area and the terms text forward to performClick. This toggles the
        // checkbox, so its checked-change listener fires as if the box itself was tapped.
        binding.checkBoxClickableView.setOnClickListener {
            binding.checkoutTermsCheckBox.performClick()
        }
        binding.checkoutTermsTextView.setOnClickListener {
            binding.checkoutTermsCheckBox.performClick()
        }
        // Touching the CVV field opens the CVV dialog through its deep link URI.
        binding.cvvCodeEditText.setOnTouchCallback {
            navigator.navigateTo(R.string.cvvDialogFragmentUri)
        }
        binding.checkoutServiceFeeInfoButton.setOnClickListener(CheckoutActionClickListener(this, 1))
    }

    override fun onNavigateBack() {
        // Backing out logs two analytics events, checkout_back and remove_from_cart.
        tracker.trackEvent("checkout_back", null)
        tracker.trackEvent("remove_from_cart", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run first, because the flexi check below reads
        // checkoutViewModel.checkoutSummary.
        checkoutViewModel.initCheckoutSummary(args.checkoutSummary)

        // The comparison is exact against 0.0, so any nonzero fee shows the fee rows, including a
        // negative one.
        val hasServiceFee = args.checkoutSummary.serviceFee != 0.0
        with(binding) {
            setVisible(
                hasServiceFee,
                checkoutServiceFeeContainer,
                checkoutServiceFeeTextView,
                checkoutServiceFeeInfoButton,
                checkoutServiceFeeCostTextView
            )
        }

        // Each weekly date is repeated once per week of the package
        val selectedDates = checkoutViewModel.getWeeklyAvailableDates(
            args.checkoutSummary.selectedAvailableDatesList,
            args.checkoutSummary.packageDurationWeeks ?: 1
        )

        with(binding) {
            // Nested scrolling is turned off so the date list scrolls with its parent rather than
            // on its own.
            checkoutBookingDetailsRecyclerView.isNestedScrollingEnabled = false
            val detailsLayoutManager = LinearLayoutManager(context)
            val hourUnit = getString(R.string.bookings_hour_unit)
            // The collapsed row count comes from a config string. "6" gives 6, while a missing or
            // non-numeric value falls back to 4.
            val collapsedItemCount = checkoutViewModel.config
                .getRawString("collapsed_visits_count_checkout_screen").toIntOrNull() ?: 4
            bookingDetailsAdapter = BookingDateAdapter(collapsedItemCount, hourUnit, selectedDates)

            with(checkoutBookingDetailsRecyclerView) {
                setHasFixedSize(true)
                layoutManager = detailsLayoutManager
                adapter = bookingDetailsAdapter
            }

            // The toggle shows only for packages with more dates than the adapter shows at once.
            // For example, 8 dates with 4 visible shows it, and exactly 4 hides it.
            checkoutExpandCollapseTextView.setVisibleIf(
                args.checkoutSummary.isPackage &&
                        bookingDetailsAdapter.dates.size > bookingDetailsAdapter.maxVisibleItems
            )
        }

        // CHANGING makes size changes of child views animate, such as the list growing when it
        // expands.
        binding.checkoutParentConstraintLayout.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        with(binding) {
            // Vertical bookings hide the date list, promo view, provider count and visits row, and
            // show a package title instead. This hides the promo view even on the recurring path,
            // where initArguments left it visible.
            if (args.checkoutSummary.isVertical) {
                setVisible(
                    false,
                    checkoutBookingDetailsTextView,
                    checkoutBookingDetailsTitleSeparatorView,
                    checkoutBookingDetailsSeparatorView,
                    checkoutBookingDetailsRecyclerView,
                    checkoutExpandCollapseTextView,
                    promoCodeBinding.root,
                    checkoutBookingSPSeparatorView,
                    serviceProvidersNumberImageView,
                    serviceProvidersNumberTextView,
                    checkoutSummarySeparatorView,
                    checkoutVisitsTextView,
                    checkoutVisitsCostTextView
                )
                setVisible(true, verticalPackageTitleTextView, verticalPackageTitleSeparatorView)
                // The serviceName passes through nullIfLiteralNull, and a null result shows as
                // empty text.
                verticalPackageTitleTextView.text =
                    args.checkoutSummary.serviceName?.nullIfLiteralNull().orEmpty()
            }
        }

        // Payment data is requested only after the summary has been given to the view model.
        fetchPaymentMethods()

        with(binding) {
            // The same terms text fills the banner and decides its visibility. A null or empty
            // text hides the icon, text, background and separator together.
            femaleTextView.text = checkoutViewModel.getTermsText()
            val femaleMessage = checkoutViewModel.getTermsText()
            setVisible(
                !femaleMessage.isNullOrEmpty(),
                femaleAlertImageView,
                femaleTextView,
                femaleBackground,
                separatorFemaleView
            )
        }

        tracker.trackEvent("begin_checkout", null)

        with(binding) {
            // Flexi packages replace the details title, show the HTML message from localized
            // config, and hide both detail separators.
            if (checkoutViewModel.checkoutSummary?.isFlexi == true) {
                checkoutBookingDetailsTextView.text = getString(R.string.flexi_package_title)
                checkoutBookingDetailsMessageTextView.setHtmlText(
                    checkoutViewModel.config.getLocalizedConfig("flexi_package_booking_message").getLocalizedText())
                checkoutBookingDetailsMessageTextView.show()
                checkoutBookingDetailsTitleSeparatorView.hide()
                checkoutBookingDetailsSeparatorView.hide()
                tracker.trackEvent("checkout_pay_flexi", null)
            }
        }
    }

    /**
     * The total decides the path. Above 0.0, the button must be activated and a method chosen. At
     * or below 0.0, the token goes straight to the wallet channel with no activation check, so a
     * total of 0.0 pays from the wallet even with the terms box unchecked.
     */
    fun payClicked() {
        if (checkoutViewModel.getTotalAmount() > 0.0) {
            // When the button is not activated, the terms alert shows unless isPendingPayment is
            // true, in which case the tap does nothing.
            if (binding.checkoutBookButton.isActivated) {
                // The method is read once, so a selection change during this call does not switch
                // branches.
                val method = checkoutViewModel.selectedPaymentMethod
                when {
                    method is PaymentMethod.CardPayment -> {
                        tracker.trackEvent("checkout_pay", null)
                        // The CVV entered last is checked first. trySend does not suspend, and it
                        // hands the token to the card channel only if the channel can take it at
                        // once.
                        if (PaymentFieldValidator(this)(checkoutViewModel.cardCvv.orEmpty())) {
                            checkoutViewModel.cardTransactionActor.trySend(args.checkoutSummary.paymentToken.token)
                            // The last method is saved as "card" only after the CVV passes. A
                            // failed check instead binds the error text to the CVV layout with the
                            // same validator.
                            checkoutViewModel.paymentUseCase.appSettings.setLastPaymentMethod("card")
                        } else binding.cvvCodeEditText.bindValidation(
                            binding.cvvCodeLayout,
                            getString(R.string.cards_ccv_error),
                            PaymentFieldValidator(this)
                        )
                    }

                    // A new card is paid on the add-card screen. It gets the booking, token and
                    // analytics values, plus popUpToResId so the back stack can be cleared to the
                    // next screen.
                    method is PaymentMethod.NewCardPayment -> {
                        tracker.trackEvent("checkout_addcard", null)
                        tracker.trackEvent("checkout_pay", null)
                        navigator.openAddCard(
                            transactionType = TransactionType.BOOKING,
                            bookingId = args.checkoutSummary.createVisitId,
                            authorizeType = args.checkoutSummary.paymentToken.paymentType,
                            paymentToken = args.checkoutSummary.paymentToken.token,
                            popUpToResId = checkoutViewModel.getNextFragmentId().toString(),
                            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
                            service = args.checkoutSummary.productId?.nullIfLiteralNull(),
                            duration = args.checkoutSummary.hoursNumber.toString(),
                            cartValue = args.checkoutSummary.finalTotalAmount.toString(),
                            currency = args.checkoutSummary.currency,
                            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
                            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
                            areCleaningToolsPurchased = args.checkoutSummary.hasUnpaidAmount(),
                            hash = args.checkoutSummary.hash?.nullIfLiteralNull(),
                            paymentType = args.checkoutSummary.paymentType,
                            amountToBePaidByCard = checkoutViewModel.getTotalAmount().toString(),
                            areTermsAccepted = checkoutViewModel.isPendingPayment,
                            isVertical = args.checkoutSummary.isVertical,
                            isFlexi = args.checkoutSummary.isFlexi,
                            isCleaning = args.checkoutSummary.isCleaning,
                            workItemFilters = checkoutViewModel.getPackageIdsCsv(),
                        )
                        // "card" is saved as soon as navigation starts, before the add-card screen
                        // reports any result.
                        checkoutViewModel.paymentUseCase.appSettings.setLastPaymentMethod("card")
                    }

                    method is PaymentMethod.TamaraPayment -> {
                        tracker.trackEvent("checkout_pay", null)
                        // The Tamara path sends the same payment token as the card path, just to
                        // its own channel.
                        checkoutViewModel.tamaraTransactionActor.trySend(args.checkoutSummary.paymentToken.token)
                        checkoutViewModel.paymentUseCase.appSettings.setLastPaymentMethod("tamara")
                    }

                    else -> {
                        // No known method is selected, for example none yet or an unknown subtype,
                        // so only an alert shows.
                        showAlertDialog(requireContext(), message = getString(R.string.checkout_payment_method_alert_message),
                            positiveButtonText = getString(R.string.default_positive_button_text))
                    }
                }
            } else if (!checkoutViewModel.isPendingPayment) showAlertDialog(requireContext(),
                message = getString(R.string.checkout_terms_not_accepted_alert_message),
                positiveButtonText = getString(R.string.default_positive_button_text))
        } else {
            // A zero or negative total needs no card, so the token is handed to the wallet
            // channel.
            tracker.trackEvent("checkout_pay", null)
            checkoutViewModel.walletTransactionActor.trySend(args.checkoutSummary.paymentToken.token)
        }
    }

    /**
     * The unused view parameter lets this method be passed as a View.OnClickListener reference.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLegalTermsClicked(view: View?) {
        tracker.trackEvent("checkout_more_terms", null)
        navigator.openLegal()
    }

    private fun promoCodeClicked() {
        tracker.trackEvent("discount_code", null)
        navigator.openAddPromoCode()
    }

    private fun expandCollapseClicked() {
        bookingDetailsAdapter.collapsed = !bookingDetailsAdapter.collapsed
        // The whole list is rebound, since the number of visible rows changes, not just one item.
        bookingDetailsAdapter.notifyDataSetChanged()
        // The flag flips first, so the label reflects the new state. True means every date shows
        // and offers "collapse".
        binding.checkoutExpandCollapseTextView.text =
            if (bookingDetailsAdapter.collapsed) getString(R.string.expand_collapse_collapse) else getString(
                R.string.expand_collapse_expand
            )
    }

    private fun serviceFeeInfoClicked() {
        // The fee is formatted with the summary currency before it is placed into the info text.
        navigator.showInfoDialog(getString(R.string.checkout_service_fee), getString(R.string.checkout_service_fee_info,
            PriceFormatter.formatPrice(args.checkoutSummary.serviceFee, args.checkoutSummary.currency)))
    }

    fun fetchPaymentMethods() {
        // The amount due comes first: the methods list offers Tamara only for an amount to pay.
        checkoutViewModel.launchAsync {
            // Both steps run one after the other in a single launched block, so cards load only
            // once the payment details call returns.
            GetPaymentDetailsContinuation(checkoutViewModel, args.checkoutSummary.paymentToken.token)()
            GetCardsAsyncContinuation(checkoutViewModel)()
        }
    }

    /**
     * The failure screen gets the transaction message together with the selected card id and CVV
     * held at this moment, so a later card or CVV change is not reflected.
     */
    fun submitPayment(transaction: String?) {
        navigator.openConfirmationFailure(
            transactionType = TransactionType.BOOKING,
            message = transaction,
            paymentToken = args.checkoutSummary.paymentToken.token,
            cardId = checkoutViewModel.selectedCard?.id,
            cardCvv = checkoutViewModel.cardCvv,
            authorizeType = args.checkoutSummary.paymentToken.paymentType,
            bookingId = args.checkoutSummary.createVisitId,
            popUpToResId = checkoutViewModel.getNextFragmentId().toString(),
            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
            service = args.checkoutSummary.productId?.nullIfLiteralNull(),
            duration = args.checkoutSummary.hoursNumber.toString(),
            cartValue = args.checkoutSummary.finalTotalAmount.toString(),
            currency = args.checkoutSummary.currency,
            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
            areCleaningToolsPurchased = args.checkoutSummary.hasUnpaidAmount(),
            hash = args.checkoutSummary.hash?.nullIfLiteralNull(),
            isVertical = args.checkoutSummary.isVertical,
            isFlexi = args.checkoutSummary.isFlexi
        )
    }

    fun openConfirmation() {
        // Vertical bookings go to their own success screen by deep link, popping up to the next
        // fragment id. All other bookings pass the booking and analytics values, with isVisit true
        // only for non-package bookings.
        if (args.checkoutSummary.isVertical) navigator.navController.navigateWithOptions(
            navigator.deepLink(R.string.verticalsConfirmationSuccessFragmentUri), checkoutViewModel.getNextFragmentId()
        ) else navigator.openConfirmationSuccess(
            bookingId = args.checkoutSummary.createVisitId,
            popUpTo = checkoutViewModel.getNextFragmentId(),
            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
            service = args.checkoutSummary.productId?.nullIfLiteralNull(),
            duration = args.checkoutSummary.hoursNumber.toString(),
            cartValue = args.checkoutSummary.finalTotalAmount.toString(),
            currency = args.checkoutSummary.currency,
            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
            areCleaningToolsPurchased = args.checkoutSummary.hasUnpaidAmount(),
            hash = args.checkoutSummary.hash?.nullIfLiteralNull(),
            isFlexi = args.checkoutSummary.isFlexi,
            isVisit = !args.checkoutSummary.isPackage,
            vertical = args.checkoutSummary.vertical,
            subVertical = args.checkoutSummary.subVertical,
            isCleaning = args.checkoutSummary.isCleaning,
            workItemFilters = checkoutViewModel.getPackageIdsCsv()
        )
    }

    private fun handleCardsList(cardsList: List<CardData>) {
        // The alert shows only when there are no saved cards and an amount above 0 is due. An
        // empty list with a zero total stays silent.
        if (cardsList.isEmpty() && checkoutViewModel.getTotalAmount() > 0) showAlertDialog(
            requireContext(), message = getString(R.string.checkout_payment_method_alert_message),
            positiveButtonText = getString(R.string.default_positive_button_text)
        )
    }

    fun updatePaymentSection() {
        // The payment title, separator and list show only when the total is above 0.0. A total of
        // 0.0 hides them, which fits payClicked sending zero totals to the wallet.
        val isCheckoutZero = checkoutViewModel.getTotalAmount() > 0.0
        binding.paymentMethodTitleTextView.setVisibleIf(isCheckoutZero)
        binding.paymentMethodSeparatorView.setVisibleIf(isCheckoutZero)
        binding.checkoutPaymentMethodRecyclerView.setVisibleIf(isCheckoutZero)
    }

    fun bindPromoCodes(summary: CheckoutSummary) {
        // A promo code counts only with a discount above 0.0. A null promo code or a 0.0 discount
        // gives false and the "add" title.
        val hasPromoCode = summary.promoCode?.let { it.discountedAmount > 0.0 } ?: false

        promoCodeBinding.run {
            setVisible(
                hasPromoCode,
                promoCodesAddedImageView,
                promoCodesAddedTitleTextView,
                promoCodesAddedUsesTextView,
                promoCodesAddedPriceTextView
            )

            promoCodesTitleTextView.text = getString(
                if (hasPromoCode) R.string.booking_promo_codes_title
                else R.string.booking_promo_codes_add_title
            )

            promoCodesAddedTitleTextView.text = summary.promoCode?.promotionName.orEmpty()

            // With no promo code, the price still gets a formatted 0.0, but that row is hidden.
            promoCodesAddedPriceTextView.text = PriceFormatter.formatNegativePrice(
                summary.promoCode?.discountedAmount ?: 0.0,
                summary.currency
            )

            // Missing use counts default to 1 of 1. A code with userUses 2 and totalUses 5 gives
            // the arguments "2" and "5".
            promoCodesAddedUsesTextView.text = getString(
                R.string.booking_promo_codes_uses,
                (summary.promoCode?.userUses ?: 1).toString(),
                (summary.promoCode?.totalUses ?: 1).toString()
            )
        }
    }

    fun bindSummary(summary: CheckoutSummary) = with(binding) {
        val visits = summary.visitsNumber
        val hours = summary.hoursNumber
        // The visits label is left unchanged when there is no context. Cleaning shows visits and
        // hours joined together, while other services show hours only.
        context?.let {
            if (summary.isCleaning) {
                checkoutVisitsTextView.text = PriceFormatter.joinWithTimes(
                    it.getQuantityText(visits, R.plurals.package_visits_plural),
                    it.getHoursText(hours)
                )
            } else checkoutVisitsTextView.text = it.getHoursText(hours)
        }

        // A package shows its final total minus the unpaid extras, so 500.0 with 40.0 unpaid gives
        // 460.0. Otherwise the default work items are summed and multiplied by occurrences, so
        // items of 50.0 and 30.0 over 4 occurrences give 320.0.
        checkoutVisitsCostTextView.text = PriceFormatter.formatPrice(
            if (summary.isPackage) summary.finalTotalAmount - summary.getUnpaidAmount()
            else summary.totalWorkItems.filter { it.default }
                .sumOf { it.total } * summary.occurrences, summary.currency
        )

        checkoutCleaningToolsCostTextView.text = PriceFormatter.formatPrice(
            summary.getUnpaidAmount(),
            summary.currency
        )

        setVisible(
            summary.hasUnpaidAmount(),
            checkoutCleaningToolsCostTextView,
            checkoutCleaningToolsTextView
        )

        // The text becomes null when there is no promo code. The row's visibility is set
        // separately, just below, from the discount amount.
        checkoutDiscountCostTextView.text = summary.promoCode?.let { promoCode ->
            PriceFormatter.formatNegativePrice(promoCode.discountedAmount, summary.currency)
        }

        ((summary.promoCode?.discountedAmount ?: 0.0) > 0.0).let {
            setVisible(it, checkoutDiscountCostTextView, checkoutDiscountTextView)
        }

        checkoutTaxCostTextView.text =
            PriceFormatter.formatPrice(
                summary.taxAmount,
                summary.currency
            )

        checkoutSubtotalCostTextView.text = PriceFormatter.formatPrice(
            summary.subtotalAmount,
            summary.currency
        )

        checkoutServiceFeeCostTextView.text = PriceFormatter.formatPrice(
            summary.serviceFee,
            summary.currency
        )

        // The grand total is shown as the summary gives it, not summed from the rows above.
        checkoutPriceCostTextView.text = PriceFormatter.formatPrice(
            summary.grandTotalAmount,
            summary.currency
        )
    }

    /**
     * Clearing both adapters before super detaches them from RecyclerViews that are being
     * destroyed. bookingDetailsAdapter is a field and lives as long as the fragment.
     */
    override fun onDestroyView() {
        binding.checkoutBookingDetailsRecyclerView.adapter = null
        binding.checkoutPaymentMethodRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun isFormEnabled(): Boolean = false

    companion object { const val CLASS_INIT = 0 }
}
