/*
 * Holds the add-card form state, checks it, and runs three network steps whose loading, success
 * and error states go to single-shot events. Payment data is fetched first, since tokenizing reads
 * its currency and the transaction reads its token. The card is then tokenized with the form
 * fields, and the transaction is started with the saved card token. On success, the last four card
 * digits are stored. The payment-data and tokenizing steps give handleError a retry that reruns
 * the same step.
 */
package app.payment2

import androidx.lifecycle.MutableLiveData
import app.cards.dependencies.CardTokenModule
import app.cards.dependencies.RepositoryModule
import app.common.expiryDatePattern
import app.common.firstSixChars
import app.common.isThreeDigits
import app.common.latinLettersPattern
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.garvatro.android_sdk.Utils.CardUtils
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.CardTokenBody
import com.synolin.consumer.domain.model.payment.CardTokenData
import com.synolin.consumer.domain.model.payment.NewCardTransactionBody
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionDetailsBody
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.Year
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import support.SingleLiveEvent

class AddCardViewModel(
    private val cardTokenUseCase: CardTokenModule,
    private val paymentUseCase: RepositoryModule
) : BaseViewModel() {

    /**
     * Loaded by getCardToken; getCardTokenId reads its token.
     */
    val cardTokenResult =
        SingleLiveEvent<Resource<CardTokenData>>()
    val transactionResult =
        SingleLiveEvent<Resource<TransactionData>>()

    val paymentTokenResult =
        SingleLiveEvent<Resource<PaymentTokenData>>()


    var paymentType: String? = null

    lateinit var expiryParts: Array<String>
    val isFormValidLiveData = MutableLiveData<Boolean>()
    @set:JvmName("setIsLoading") var isLoading: Boolean = false
    /**
     * Runs generatePaymentToken through the base class's createFlow.
     */
    val paymentTokenActor = createFlow<Any> { generatePaymentToken() }

    suspend fun generatePaymentToken() {
        paymentTokenResult.postLoading()
        try {
            val paymentTokenData = paymentUseCase.paymentRepository.getPaymentMethods()
            paymentTokenResult.postSuccess(paymentTokenData)
        } catch (ex: Throwable) {
            // The retry passed here reruns this whole method, and the error is still posted to
            // observers afterwards.
            handleError(ex) {
                generatePaymentToken()
            }
            paymentTokenResult.postError(getErrorMessage(ex))
        }
    }

    var isTermsAccepted: Boolean = true
    var isFormEnabled: Boolean = true
    var cardholderName: String = ""
    /**
     * Only setCardNumber changes this, so the stored value never contains spaces.
     */
    var cardNumber: String
        private set
    var cvv: String = ""
    var expiryDate: String = ""
    /** The mada BINs (R.array.mada_bins), read by the postpaid card-number rule. */
    var validCardIndices: Array<String>? = null

    init {
        cardNumber = ""
    }

    fun updateFormValidity() {
        isFormValidLiveData.value = isFormValid()
    }

    /**
     * Every condition must hold, including accepted terms and no mada card when postpaid, for the
     * form to count as valid.
     */
    fun isFormValid(): Boolean {
        // If validCardIndices is null, the postpaid rule passes. When postpaid, a number whose
        // first six digits are in the list fails even if it is otherwise a valid card.
        return (cardholderName.isNotBlank() && cardholderName.matches(latinLettersPattern)) &&
                (cardNumber.isNotBlank() && CardUtils.isValidCard(cardNumber)) &&
                !(isPostpaid() && validCardIndices?.contains(cardNumber.take(6)) == true) &&
                cvv.isThreeDigits() &&
                isExpiryValid() &&
                isTermsAccepted
    }

    suspend fun getCardToken(){
        cardTokenResult.postLoading()
        try {
            // False whenever the payment data has not loaded yet.
            val isSar: Boolean = if (paymentTokenResult.value?.data?.currency == "SAR") true else false
            // For "07/27", the month is "07" and the year is "27".
            val cardTokenBody = CardTokenBody(
                number = cardNumber,
                cvv = cvv,
                expiryMonth = expiryDate.split("/").first(),
                expiryYear = expiryDate.split("/").last(),
                name = cardholderName
            )

            // A result of another type throws on the cast and is posted as an error below.
            val cardTokenData = cardTokenUseCase.cardTokenRepository.createCardToken(cardTokenBody, isSar) as CardTokenData
            cardTokenResult.postSuccess(cardTokenData)
        } catch (ex: Throwable) {
            handleError(ex) {
                getCardToken()
            }
            cardTokenResult.postError(getErrorMessage(ex))
        }
    }

    fun getCardTokenId(): String {
        // Empty until tokenizing has succeeded.
        return cardTokenResult.value?.data?.token ?: ""
    }

    fun isExpiryValid(): Boolean {
        if (expiryDate.isBlank() || !expiryDate.matches(expiryDatePattern)) {
            return false
        }
        // The pattern check above runs first, so only the shape of the input is known here, not
        // the range of the month.
        val month = expiryDate.split("/").first().toIntOrNull()

        // Builds the expiry date from the "MM/yy" input and compares it with today
        val expiryDate = if (month != null && month in 1..12) {
            val monthFinal = Month.of(month)

            val yearString = expiryDate.split("/").last()

            // The two-digit year resolves into 2000–2099, and the date is moved to the last day of
            // its month. For example, "02/24" becomes 2024-02-29.
            LocalDate.of(DateTimeFormatter.ofPattern("yy").parse(yearString, Year.FROM).value, monthFinal, 1)
                .plusMonths(1)
                .minusDays(1)
        } else null

        return if (expiryDate != null) {
            val current_date = LocalDate.now(Clock.system(ZoneId.systemDefault()))
            // Zero or more means the card still counts as valid through the last day of its expiry
            // month.
            val isAfterExpiry = expiryDate.compareTo(current_date)
            isAfterExpiry >= 0
        } else false
    }

    fun setCardNumber(cardNumber: String) {
        // Only spaces are removed, so "4111 1111" becomes "41111111", while dashes stay.
        val currentNumber = cardNumber.trim().replace(" ", "")

        this.cardNumber = currentNumber
        // The plain fields do not update validity when they are set, so callers call
        // updateFormValidity after changing them.
        updateFormValidity()
    }

    /**
     * False while paymentType is null.
     */
    fun isPostpaid(): Boolean = paymentType == PaymentType.POSTPAID.type

     suspend fun startNewCardTransaction() {
        transactionResult.postLoading()
        try {
            // If tokenizing has not run, the card token is sent as an empty string.
            val transaction: NewCardTransactionBody =
                NewCardTransactionBody(
                    TransactionDetailsBody(
                        brands = "CARD",
                        cardBin = this.cardNumber.firstSixChars(),
                        cardToken = getCardTokenId(),
                        returnUrl = resourceProvider.getString(R.string.payment_result_url)
                    )
                , gatewayName = "checkout")

            val transactionData =
                paymentUseCase.paymentRepository
                    .payWithNewCard(paymentTokenResult.value?.data?.token ?: "", transaction)
            transactionResult.postSuccess(transactionData)

            // Stored only after the transaction call succeeds.
            this@AddCardViewModel.cardNumber.takeLast(4).let {
                paymentUseCase.appSettings.setSavedCardData(it)
            }

        } catch (ex: Throwable) {
            // Unlike the other two steps, a failure here gets no retry through handleError.
            transactionResult.postError(getErrorMessage(ex))
        }
    }
}
