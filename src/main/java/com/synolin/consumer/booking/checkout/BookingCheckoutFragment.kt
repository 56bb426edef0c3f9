package com.synolin.consumer.booking.checkout

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import app.booking.checkout.BookingCheckoutFragmentArgs
import app.booking.checkout.CheckoutViewModel
import app.booking.adapter.BookingDateAdapter
import bookingtotal.CheckoutTotalViewModel
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.domain.model.payment.TransactionType
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import common.PriceFormatter
import app.ui.binding.BookingDetailsBinding
import app.ui.binding.PromoCodesBinding
import extensions.applyClickableSpans
import extensions.bindValidation
import extensions.fromHtml
import extensions.getHoursText
import extensions.getVisitsText
import extensions.gone
import extensions.hideKeyboard
import extensions.nullIfLiteralNull
import extensions.setOnEditorActionCallback
import extensions.setOnTouchCallback
import extensions.setVisibleIf
import extensions.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import promocodes.PromoCodeViewModel
import viewutils.setViewsVisibleIf

class BookingCheckoutFragment : BaseBindingFragment<BookingDetailsBinding>(BookingDetailsBinding::inflate) {

    private val checkoutViewModel by viewModel<CheckoutViewModel>()
    private val totalViewModel by viewModel<CheckoutTotalViewModel>()
    private val args by navArgs<BookingCheckoutFragmentArgs>()
    private var promoCodeData: PromoCodeData? = null
    private val promoViewModel by sharedViewModel<PromoCodeViewModel>()
    private lateinit var bookingDetailsAdapter: BookingDateAdapter

    private val promoCodeBinding: PromoCodesBinding
        get() = binding.checkoutPromoCodeView

    override val screenName: String = "checkout_main"

    override val titleRes: Int = R.string.checkout_screen_name

    override fun initArguments() {
        val textColor = context?.let { ContextCompat.getColor(it, R.color.primaryGradientEnd) }

        getString(R.string.legal_terms).let { terms ->
            binding.checkoutTermsTextView.applyClickableSpans(
                terms to this::onLegalTermsClicked,
                color = textColor
            )
        }

        // Recurring bookings get their price lines only from the fetched total, through the
        // totalLiveData observer. If toTotalBody() returns null, no request is made and the
        // summary stays unbound. One-off bookings bind at once and hide the promo code view.
        if (args.checkoutSummary.isRecurring)
            args.checkoutSummary.toTotalBody()?.let { body ->
                totalViewModel.getTotal(body = body)
            }
        else {
            setViewsVisibleIf(false, promoCodeBinding.root)
            bindSummary(args.checkoutSummary)
            bindPromoCodes(args.checkoutSummary)
        }

        binding.postpaidMessageTextView.setVisibleIf(
            args.checkoutSummary.paymentType == PaymentType.POSTPAID.type
        )

        binding.cvvCodeEditText.doAfterTextChanged {
            // A null text is stored as empty, and surrounding spaces are dropped before
            // validation.
            checkoutViewModel.cardCvv = (it?.toString() ?: "").trim()
        }
        binding.cvvCodeEditText.setOnEditorActionCallback {
            binding.cvvCodeEditText.hideKeyboard()
            // The keyboard's action pays only when the terms box is ticked, because isActivated
            // mirrors the checkbox. Unlike a button tap, it never shows the terms alert.
            if (binding.checkoutBookButton.isActivated) payClicked()
        }
    }

    override fun initAdapters() {

        // Every new total rebinds both the price lines and the promo rows, so a changed promo code
        // shows up in both places.
        totalViewModel.totalLiveData.observe(this) { summary ->
            bindSummary(summary)
            bindPromoCodes(summary)
        }

        promoViewModel.addPromo.observe(this) { data ->
            promoCodeData = data
        }

        checkoutViewModel.isRegularBooking.observe(this) { isRegular ->
            binding.checkoutWeeklyImageView.setVisibleIf(isRegular)
            binding.checkoutWeeklyTextView.setVisibleIf(isRegular)
        }

        checkoutViewModel.paymentMethodsLiveData.observe(this) {
            updatePaymentSection()
        }

        checkoutViewModel.cardsLiveData.observe(this) { cardsList ->
            handleCardsList(cardsList)
        }

        // Each transaction opens the saved-card checkout with whatever card and CVV the view model
        // holds at that moment.
        checkoutViewModel.transactionEvents.observe(this) { transaction ->
            submitPayment(transaction)
        }

        checkoutViewModel.canPay.observe(this) { canPay ->
            binding.checkoutBookButton.isEnabled = canPay
        }

        checkoutViewModel.walletTransactionEvents.observe(this) {
            openConfirmation()
        }
    }

    override fun initViews() {
        promoCodeBinding.promoCodesAddButton.setOnClickListener {
            promoCodeClicked()
        }
        binding.checkoutExpandCollapseTextView.setOnClickListener {
            expandCollapseClicked()
        }
        binding.checkoutBookButton.setOnClickListener {
            payClicked()
        }
        binding.checkoutTermsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.checkoutBookButton.isActivated = isChecked
            tracker.logEvent("checkout_agree", null)
        }
        // performClick goes through the checkbox, so the checked-change listener and its tracking
        // run the same way as for a direct tap.
        binding.checkBoxClickableView.setOnClickListener {
            binding.checkoutTermsCheckBox.performClick()
        }
        binding.checkoutTermsTextView.setOnClickListener {
            binding.checkoutTermsCheckBox.performClick()
        }
        binding.cvvCodeEditText.setOnTouchCallback {
            appNavigator.cvvDialog()
        }
        binding.checkoutServiceFeeInfoButton.setOnClickListener {
            serviceFeeInfoClicked()
        }
    }

    /**
     * Leaving checkout counts both as going back and as removing from the cart.
     */
    override fun onNavigateBack() {
        tracker.logEvent("checkout_back", null)
        tracker.logEvent("remove_from_cart", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flexi check near the end of this method reads the summary stored here.
        checkoutViewModel.initCheckoutSummary(args.checkoutSummary)

        // The comparison is exact, so any fee other than 0.0, including a negative one, shows the
        // fee rows.
        val hasServiceFee = args.checkoutSummary.serviceFee != 0.0
        with(binding) {
            setViewsVisibleIf(
                hasServiceFee,
                checkoutServiceFeeContainer,
                checkoutServiceFeeTextView,
                checkoutServiceFeeInfoButton,
                checkoutServiceFeeCostTextView
            )
        }

        // Each weekly date is repeated once per week of the package
        val selectedDates = checkoutViewModel.getWeeklyAvailableDates(
            args.checkoutSummary.weeklySelectedAvailableDates,
            args.checkoutSummary.packageDurationWeeks ?: 1
        )

        with(binding) {
            checkoutBookingDetailsRecyclerView.isNestedScrollingEnabled = false
            val detailsLayoutManager = LinearLayoutManager(context)
            val hourUnit = getString(R.string.bookings_hour_unit)
            // A missing or non-numeric config value falls back to four collapsed rows.
            val collapsedItemCount = checkoutViewModel.remoteConfig
                .getConfigValue("collapsed_visits_count_checkout_screen").toIntOrNull() ?: 4
            bookingDetailsAdapter = BookingDateAdapter(collapsedItemCount, hourUnit, selectedDates)

            with(checkoutBookingDetailsRecyclerView) {
                setHasFixedSize(true)
                layoutManager = detailsLayoutManager
                adapter = bookingDetailsAdapter
            }

            // The toggle appears only for packages with more dates than fit collapsed. For
            // example, six dates with a count of 4 show it, and four dates hide it.
            checkoutExpandCollapseTextView.setVisibleIf(
                args.checkoutSummary.isPackage &&
                        bookingDetailsAdapter.items.size > bookingDetailsAdapter.collapsedItemCount
            )
        }

        // This animates the page resizing when the details list expands or collapses, or when rows
        // are shown and hidden.
        binding.checkoutParentConstraintLayout.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        with(binding) {
            // Vertical bookings replace the date list, the promo codes and the visit rows with a
            // single package title.
            if (args.checkoutSummary.isVertical) {
                setViewsVisibleIf(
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
                setViewsVisibleIf(true, verticalPackageTitleTextView, verticalPackageTitleSeparatorView)
                // A missing title, or one holding the literal text "null", shows as empty.
                verticalPackageTitleTextView.text =
                    args.checkoutSummary.packageTitle?.nullIfLiteralNull().orEmpty()
            }
        }

        fetchPaymentMethods()

        with(binding) {
            femaleTextView.text = checkoutViewModel.getFemaleMessage()
            val femaleMessage = checkoutViewModel.getFemaleMessage()
            setViewsVisibleIf(
                !femaleMessage.isNullOrEmpty(),
                femaleAlertImageView,
                femaleTextView,
                femaleBackground,
                separatorFemaleView
            )
        }

        checkoutViewModel.loadCards()
        tracker.logEvent("begin_checkout", null)

        with(binding) {
            // This runs after the vertical block, so for flexi it overrides the details header
            // text and swaps the separators for the configured message.
            if (checkoutViewModel.checkoutSummary?.isFlexi == true) {
                checkoutBookingDetailsTextView.text = getString(R.string.flexi_package_title)
                checkoutBookingDetailsMessageTextView.text =
                    checkoutViewModel.remoteConfig.getConfigText("flexi_package_booking_message").fromHtml()
                checkoutBookingDetailsMessageTextView.visible()
                checkoutBookingDetailsTitleSeparatorView.gone()
                checkoutBookingDetailsSeparatorView.gone()
                tracker.logEvent("checkout_pay_flexi", null)
            }
        }
    }

    private fun payClicked() {
        // A total of zero or below skips the terms check and the method selection and pays
        // straight from the wallet. Only a positive total reaches the card, new card and Tamara
        // branches.
        if (checkoutViewModel.getTotalAmount() > 0.0) {
            // The button's activated state holds terms acceptance and its enabled state holds
            // canPay. So a tap with terms unaccepted still lands here. It shows the alert only
            // when this is not a pending payment, and otherwise the tap does nothing.
            if (binding.checkoutBookButton.isActivated) {
                val method = checkoutViewModel.selectedPaymentMethod
                when {
                    method is PaymentMethod.CardPayment -> {
                        tracker.logEvent("checkout_pay", null)
                        // With an invalid CVV nothing is charged. The field gets the error message
                        // together with the same check, so the user can correct it and tap again.
                        if (checkoutViewModel.validateCardCvv()) {
                            checkoutViewModel.payWithCard(args.checkoutSummary.paymentToken.title)
                            checkoutViewModel.paymentUseCase.getIdentifier("card")
                        } else binding.cvvCodeEditText.bindValidation(
                            binding.cvvCodeLayout,
                            getString(R.string.cards_ccv_error)
                        ) { checkoutViewModel.validateCardCvv() }
                    }

                    method is PaymentMethod.NewCardPayment -> {
                        tracker.logEvent("checkout_addcard", null)
                        tracker.logEvent("checkout_pay", null)
                        // A new card is not charged on this screen. The whole order is handed to
                        // the new-card checkout, so any field it needs must be passed here.
                        appNavigator.newCardCheckout(
                            transactionType = TransactionType.BOOKING,
                            orderId = args.checkoutSummary.orderId,
                            cardProvider = args.checkoutSummary.paymentToken.provider,
                            paymentToken = args.checkoutSummary.paymentToken.title,
                            nextFragmentId = checkoutViewModel.getNextFragmentId(),
                            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
                            productName = args.checkoutSummary.productId?.nullIfLiteralNull(),
                            hoursNumber = args.checkoutSummary.hoursNumber.toString(),
                            baseAmount = args.checkoutSummary.finalTotalAmount.toString(),
                            currency = args.checkoutSummary.currency,
                            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
                            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
                            hasCleaningTools = args.checkoutSummary.hasCleaningTools(),
                            promoCode = args.checkoutSummary.promoCodeText?.nullIfLiteralNull(),
                            paymentType = args.checkoutSummary.paymentType,
                            totalAmount = checkoutViewModel.getTotalAmount().toString(),
                            isPendingPayment = checkoutViewModel.isPendingPayment,
                            isVertical = args.checkoutSummary.isVertical,
                            isFlexi = args.checkoutSummary.isFlexi,
                            isCleaning = args.checkoutSummary.isCleaning,
                            packageIds = checkoutViewModel.getPackageIdsCsv(),
                        )
                        checkoutViewModel.paymentUseCase.getIdentifier("card")
                    }

                    method is PaymentMethod.TamaraPayment -> {
                        tracker.logEvent("checkout_pay", null)
                        checkoutViewModel.payWithTamara(args.checkoutSummary.paymentToken.title)
                        checkoutViewModel.paymentUseCase.getIdentifier("tamara")
                    }

                    else -> {
                        // Reached when no payment method, or an unrecognised one, is selected.
                        showAlertMessage(getString(R.string.checkout_payment_method_alert_message))
                    }
                }
            } else if (!checkoutViewModel.isPendingPayment) showAlertMessage(getString(R.string.checkout_terms_not_accepted_alert_message))
        } else {
            tracker.logEvent("checkout_pay", null)
            checkoutViewModel.payWithWallet(args.checkoutSummary.paymentToken.title)
        }
    }

    /**
     * The View parameter is only there so the function reference fits the clickable span callback.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onLegalTermsClicked(view: View?) {
        tracker.logEvent("checkout_more_terms", null)
        appNavigator.verticalTermsDialog()
    }

    private fun promoCodeClicked() {
        tracker.logEvent("discount_code", null)
        appNavigator.promoCodes()
    }

    private fun expandCollapseClicked() {
        bookingDetailsAdapter.flipState(binding.checkoutBookingDetailsRecyclerView)
        // flipState runs first, so the label reflects the new state. A true state means expanded
        // and offers "collapse".
        binding.checkoutExpandCollapseTextView.text =
            if (bookingDetailsAdapter.state) getString(R.string.expand_collapse_collapse) else getString(
                R.string.expand_collapse_expand
            )
    }

    private fun serviceFeeInfoClicked() {
        appNavigator.serviceFeeInfoDialog()
    }

    private fun fetchPaymentMethods() {
        checkoutViewModel.getPaymentMethods(args.checkoutSummary.paymentToken.title)
    }

    private fun submitPayment(transaction: String) {
        appNavigator.savedCardCheckout(
            transactionType = TransactionType.BOOKING,
            transaction = transaction,
            paymentToken = args.checkoutSummary.paymentToken.title,
            cardId = checkoutViewModel.selectedCard?.id,
            cardCvv = checkoutViewModel.cardCvv,
            cardProvider = args.checkoutSummary.paymentToken.provider,
            orderId = args.checkoutSummary.orderId,
            nextFragmentId = checkoutViewModel.getNextFragmentId(),
            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
            productName = args.checkoutSummary.productId?.nullIfLiteralNull(),
            hoursNumber = args.checkoutSummary.hoursNumber.toString(),
            baseAmount = args.checkoutSummary.finalTotalAmount.toString(),
            currency = args.checkoutSummary.currency,
            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
            hasCleaningTools = args.checkoutSummary.hasCleaningTools(),
            promoCode = args.checkoutSummary.promoCodeText?.nullIfLiteralNull(),
            isVertical = args.checkoutSummary.isVertical,
            isFlexi = args.checkoutSummary.isFlexi
        )
    }

    private fun openConfirmation() {
        if (args.checkoutSummary.isVertical) appNavigator.verticalsConfirmation(
            checkoutViewModel.getNextFragmentId()
        ) else appNavigator.confirmation(
            orderId = args.checkoutSummary.orderId,
            nextFragmentId = checkoutViewModel.getNextFragmentId(),
            productId = args.checkoutSummary.productId?.nullIfLiteralNull(),
            productName = args.checkoutSummary.productId?.nullIfLiteralNull(),
            hoursNumber = args.checkoutSummary.hoursNumber.toString(),
            baseAmount = args.checkoutSummary.finalTotalAmount.toString(),
            currency = args.checkoutSummary.currency,
            weeklyFrequency = args.checkoutSummary.weeklyFrequency.toString(),
            packageDurationWeeks = args.checkoutSummary.packageDurationWeeks.toString(),
            hasCleaningTools = args.checkoutSummary.hasCleaningTools(),
            promoCode = args.checkoutSummary.promoCodeText?.nullIfLiteralNull(),
            isFlexi = args.checkoutSummary.isFlexi,
            serviceName = args.checkoutSummary.serviceName,
            addOnType = args.checkoutSummary.addOnType,
            minimumProviderRequirement = args.checkoutSummary.minimumProviderRequirement,
            isCleaning = args.checkoutSummary.isCleaning,
            packageIds = checkoutViewModel.getPackageIdsCsv()
        )
    }

    private fun handleCardsList(cardsList: List<CardData>) {
        // An empty card list only matters when money is owed, and it then shows the same alert as
        // having no method selected.
        if (cardsList.isEmpty() && checkoutViewModel.getTotalAmount() > 0) showAlertMessage(
            getString(R.string.checkout_payment_method_alert_message)
        )
    }

    private fun updatePaymentSection() {
        // This is true when the total is above zero, so the payment section shows only when
        // something is owed.
        val isCheckoutZero = checkoutViewModel.getTotalAmount() > 0.0
        binding.paymentMethodTitleTextView.setVisibleIf(isCheckoutZero)
        binding.paymentMethodSeparatorView.setVisibleIf(isCheckoutZero)
        binding.checkoutPaymentMethodRecyclerView.setVisibleIf(isCheckoutZero)
    }

    private fun bindPromoCodes(summary: CheckoutSummary) {
        // A promo only counts when its discount is above zero. A null promo, or a zero discount,
        // keeps the "add" title and hides the applied rows.
        val hasPromoCode = summary.promoCode?.let { it.discountedAmount > 0.0 } ?: false

        promoCodeBinding.run {
            setViewsVisibleIf(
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

            promoCodesAddedPriceTextView.text = PriceFormatter.formatNegativePrice(
                summary.promoCode?.discountedAmount ?: 0.0,
                summary.currency
            )

            promoCodesAddedUsesTextView.text = getString(
                R.string.booking_promo_codes_uses,
                (summary.promoCode?.userUses ?: 1).toString(),
                (summary.promoCode?.totalUses ?: 1).toString()
            )
        }
    }

    private fun bindSummary(summary: CheckoutSummary) = with(binding) {
        val visits = summary.visitsNumber
        val hours = summary.hoursNumber
        context?.let {
            if (summary.isCleaning) {
                checkoutVisitsTextView.text = PriceFormatter.joinWithTimes(
                    it.getVisitsText(visits, R.plurals.package_visits_plural),
                    it.getHoursText(hours)
                )
            } else checkoutVisitsTextView.text = it.getHoursText(hours)
        }

        // Packages show the final total less the cleaning tools cost. Other bookings show default
        // work items times occurrences: for example, items of 50 and 30 over 3 occurrences give
        // 240.
        checkoutVisitsCostTextView.text = PriceFormatter.formatPrice(
            if (summary.isPackage) summary.finalTotalAmount - summary.getCleaningToolsCost()
            else summary.totalWorkItems.filter { it.isDefault }
                .sumOf { it.total } * summary.occurrences, summary.currency
        )

        checkoutCleaningToolsCostTextView.text = PriceFormatter.formatPrice(
            summary.getCleaningToolsCost(),
            summary.currency
        )

        setViewsVisibleIf(
            summary.hasCleaningTools(),
            checkoutCleaningToolsCostTextView,
            checkoutCleaningToolsTextView
        )

        // With no promo this text is null. The row stays hidden unless the discount is above zero.
        checkoutDiscountCostTextView.text = summary.promoCode?.let { promoCode ->
            PriceFormatter.formatNegativePrice(promoCode.discountedAmount, summary.currency)
        }

        ((summary.promoCode?.discountedAmount ?: 0.0) > 0.0).let {
            setViewsVisibleIf(it, checkoutDiscountCostTextView, checkoutDiscountTextView)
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

        checkoutPriceCostTextView.text = PriceFormatter.formatPrice(
            summary.grandTotalAmount,
            summary.currency
        )
    }

    override fun onDestroyView() {
        // The adapters are detached before the view goes away, so the adapter kept in a fragment
        // field does not hold the destroyed views.
        binding.checkoutBookingDetailsRecyclerView.adapter = null
        binding.checkoutPaymentMethodRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun isBottomNavigationVisible(): Boolean = false
}
