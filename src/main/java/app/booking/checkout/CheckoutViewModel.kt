/*
 * A checkout view model that keeps the booking summary and the chosen payment card, loads saved
 * cards and payment details, and runs saved-card, Tamara and wallet payments. initCheckoutSummary
 * should run first, because card filtering, terms text, navigation and the payment-option checks
 * all read checkoutSummary and treat a null summary as false or empty. getPaymentDetails fills
 * paymentDetailsLiveData, and canPay, getTotalAmount and getRemainingAmount all read from it. Each
 * suspend loader posts loading and then success or error. On failure it also hands handleError a
 * lambda that repeats the same call.
 */
package app.booking.checkout

import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.cards.dependencies.RepositoryModule
import app.common.containsAnyCommon
import app.common.getLocalizedText
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.booking.PaymentDetailsData
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TamaraTransactionBody
import com.synolin.consumer.domain.model.payment.TransactionData
import support.SingleLiveEvent

class CheckoutViewModel(val paymentUseCase: RepositoryModule) : BaseViewModel() {
    var selectedPaymentMethod: PaymentMethod? = null
    var paymentMethods: List<PaymentMethod>? = null
    /**
     * Sent inside SavedCardTransactionBody by startSavedCardTransaction, so set it before starting
     * that payment.
     */
    var cardCvv: String? = null
    var checkoutSummary: CheckoutSummary? = null
    var isPendingPayment: Boolean = false
    /**
     * getCards picks this card, and startSavedCardTransaction pays with its id and saves its last
     * four digits.
     */
    var selectedCard: CardData? = null

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()

    val cardsLiveData = MutableLiveData<Resource<List<CardData>>>()
    val transactionEvents = SingleLiveEvent<Resource<TransactionData>>()
    val paymentDetailsLiveData = MutableLiveData<Resource<PaymentDetailsData>>()
    val walletTransactionEvents = SingleLiveEvent<Resource<Any>>()

    /** A weekly booking that is not a package: the checkout marks it as repeating. */
    val isRegularBooking = MutableLiveData<Boolean>()

    /** The dates list shown in full (CheckoutActionClickListener flips it, BookingExpandedHandler shows it). */
    val detailsExpanded = MutableLiveData<Boolean>()

    /** The terms box: the plain flag for reads now, the LiveData for the Pay button's look. */
    var termsChecked = false
    /**
     * Kept beside termsChecked: the flag gives a direct read, while this LiveData drives
     * observers.
     */
    val termsAccepted = MutableLiveData<Boolean>()

    /** Pay waits for the payment details, which give the amount due. */
    val canPay = Transformations.map(paymentDetailsLiveData) { it.state == ResourceState.Success }

    /**
     * Uses setValue, so it must run on the main thread. A recurring package gives false.
     */
    fun initCheckoutSummary(summary: CheckoutSummary) {
        checkoutSummary = summary
        isRegularBooking.value = summary.isRecurring && !summary.isPackage
    }

    /** The dates of each week of the package, week after week. */
    fun getWeeklyAvailableDates(dates: List<SelectedAvailableDate>, weeks: Int) = ArrayList(
        (0 until weeks).flatMap { week -> dates.map { it.copy(date = it.date.plusWeeks(week.toLong())) } }
    )

    /**
     * Each transaction id passed here starts a saved-card payment through createFlow.
     */
    val cardTransactionActor =
        createFlow { transactionId: String -> startSavedCardTransaction(transactionId) }

    /**
     * Success is posted before the last four digits are saved to app settings. An exception from
     * either step posts an error after handleError runs.
     */
    suspend fun startSavedCardTransaction(transactionId: String) {
        transactionEvents.postLoading()
        runCatching {
            val transactionRequest = SavedCardTransactionBody(cardCvv)
            val transactionData = paymentUseCase.paymentRepository.payWithSavedCard(transactionId, selectedCard?.id ?: "", transactionRequest)
            transactionEvents.postSuccess(transactionData)
            paymentUseCase.appSettings.setSavedCardData(selectedCard?.last4Digits ?: "")
        }.onFailure { exception ->
            handleError(exception) { startSavedCardTransaction(transactionId) }
            transactionEvents.postError(getErrorMessage(exception))
        }
    }

    val tamaraTransactionActor =
        createFlow { transactionId: String -> startTamaraTransaction(transactionId) }

    suspend fun startTamaraTransaction(transactionId: String) {
        transactionEvents.postLoading()
        runCatching {
            // The request carries the payment result URL from string resources and the gateway
            // name "checkout".
            val transactionRequest = TamaraTransactionBody(resourceProvider.getString(R.string.payment_result_url), gatewayName = "checkout")
            val transactionData = paymentUseCase.paymentRepository.payWithTamara(transactionId, transactionRequest)
            transactionEvents.postSuccess(transactionData)
        }.onFailure { exception ->
            handleError(exception) { startTamaraTransaction(transactionId) }
            transactionEvents.postError(getErrorMessage(exception))
        }
    }

    /**
     * Gives 0.0 while payment details are missing, loading without data, or failed.
     */
    fun getTotalAmount(): Double {
        return paymentDetailsLiveData.value?.data?.amountValue ?: 0.0
    }

    /**
     * Reads the discountAmount field of the payment details, or 0.0 when there is none.
     */
    fun getRemainingAmount(): Double {
        return paymentDetailsLiveData.value?.data?.discountAmount ?: 0.0
    }

    suspend fun getCards() {
        cardsLiveData.postLoading()
        runCatching {
            val cards = filterOutMadaCards(paymentUseCase.paymentRepository.getSavedCards())
            // When no card is selected yet, the first filtered card is used.
            if (selectedCard == null) cards.firstOrNull()?.let { selectedCard = it }

            // Select a card that was not in the previously loaded list
            cardsLiveData.value?.data?.let { previousCards ->
                cards.firstOrNull { previousCards.contains(it).not() }
            }?.let {
                // A card that is new compared with the list already held is selected, matched by
                // CardData equality. For example, previous [A, B] and new [A, B, C] select C. This
                // overrides the default pick above.
                selectedCard = it
            }
            cardsLiveData.postSuccess(cards)
        }.onFailure { exception ->
            handleError(exception) { getCards() }
            cardsLiveData.postError(getErrorMessage(exception))
        }
    }

    /**
     * Only postpaid summaries are filtered, by matching each card's bin against the mada_bins
     * string array. Any other payment type, or a null summary, returns the list unchanged.
     */
    fun filterOutMadaCards(cards: List<CardData>): List<CardData> {
        // Postpaid bookings leave out cards whose BIN is in the mada list
        return if (checkoutSummary?.paymentType == PaymentType.POSTPAID.type) {
            val madaBinsList = resourceProvider.context.resources.getStringArray(R.array.mada_bins)
            cards.filter { madaBinsList.contains(it.bin).not() }
        } else {
            cards
        }
    }

    @VisibleForTesting
    suspend fun getPaymentDetails(bookingId: String) {
        paymentDetailsLiveData.postLoading()
        runCatching {
            val data = paymentUseCase.paymentRepository.getCardInfo(bookingId)
            paymentDetailsLiveData.postSuccess(data)
        }.onFailure { exception ->
            handleError(exception) { getPaymentDetails(bookingId) }
            paymentDetailsLiveData.postError(getErrorMessage(exception))
        }
    }

    @IdRes
    fun getNextFragmentId(): Int {
        return when {
            // Vertical is tested before package, so a summary that is both goes to
            // verticalPackagesFragment.
            checkoutSummary?.isVertical == true -> R.id.verticalPackagesFragment
            checkoutSummary?.isPackage == true -> R.id.schedulePackageFragment
            else -> R.id.scheduleVisitFragment
        }
    }

    fun isTamaraPaymentAvailable(): Boolean {
        // The remote string gives true only for "true", ignoring case. The total-amount test keeps
        // Tamara off until payment details with a positive amount are loaded.
        return config.getRawString("tamara_payment_enabled").toBoolean() &&
            checkoutSummary?.allowBnpl == true && getTotalAmount() > 0
    }

    fun hasPrepaidBalanceDue(): Boolean {
        // True only for prepaid bookings whose discountAmount is not exactly 0.0.
        return checkoutSummary?.paymentType == PaymentType.PREPAID.type && getRemainingAmount() != 0.0
    }

    fun getTermsText(): String {
        return buildString {
            val currency = checkoutSummary?.currency
            val isCleaning = checkoutSummary?.isCleaning ?: false
            val filterIdsList = checkoutSummary?.workItemFilters
            // An entry is shown when its currencies include the booking currency,
            // showOnCalendarScreen is true, and a description exists. It also needs one of these:
            // showForAllServices on a non-cleaning booking, showForCleaning on a cleaning booking,
            // or a work item filter shared with the summary. Descriptions are separated by a blank
            // line, and the whole text is trimmed.
            config.getTermsAndConditions().forEach {
                val isCurrencySupported = it.currencies?.contains(currency) ?: false
                val isOnWorkItemScreen = if (it.showOnCalendarScreen == true) true else false
                val isOnCleaning =
                    if (it.showForAllServices == true && isCleaning.not()) true else false
                val isOnPackage =
                    if (isCleaning && it.showForCleaning == true) true else false
                val isOnFilterIds = it.workItemFilters.containsAnyCommon(filterIdsList)
                if (isCurrencySupported && isOnWorkItemScreen && (isOnCleaning || isOnPackage || isOnFilterIds) && it.description != null) {
                    append(it.description?.getLocalizedText())
                    append("\n\n")
                }
            }
        }.trim()
    }

    fun getPackageIdsCsv(): String? {
        // Joins the filter ids with commas, and dropLast removes the trailing comma, so [3, 7]
        // gives "3,7". A null filter list gives null, and an empty list gives "".
        val packageIds = checkoutSummary?.workItemFilters?.let { ids ->
            return@let buildString {
                ids.forEach { id ->
                    append(id)
                    append(",")
                }
                return@buildString
            }.dropLast(1)
        }
        return packageIds
    }

    val walletTransactionActor =
        createFlow { orderId: String -> payWithWallet(orderId) }

    @VisibleForTesting
    suspend fun payWithWallet(transactionId: String) {
        walletTransactionEvents.postLoading()
        runCatching {
            // Sends the order id to updateCard, and posts Unit when the call returns without an
            // exception.
            paymentUseCase.paymentRepository.updateCard(transactionId)
            walletTransactionEvents.postSuccess(Unit)
        }.onFailure { exception ->
            handleError(exception) { payWithWallet(transactionId) }
            walletTransactionEvents.postError(getErrorMessage(exception))
        }
    }
}
