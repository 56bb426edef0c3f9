package app.payment

import androidx.lifecycle.MutableLiveData
import app.cards.dependencies.RepositoryModule
import app.common.isThreeDigits
import app.common.mergeLoadingStates
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.payment.CardData
import com.synolin.consumer.domain.model.payment.DeleteCardBody
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TransactionData
import support.SingleLiveEvent
import usecase.BookingsUseCases
import usecase.CustomerUseCases

/**
 * Holds the payment screen's saved cards, unpaid bookings, customer and top-up state. Each load
 * posts loading, then success or error, into its own holder, and all five holders feed
 * isProcessing.
 */
class PaymentsViewModel(
    private val paymentUseCase: RepositoryModule,
    private val bookingsUseCase: BookingsUseCases,
    private val customerUseCase: CustomerUseCases
) : BaseViewModel() {

    /**
     * Takes a position in the loaded card list, not a card id; the id is looked up from
     * cardsLiveData when the position arrives.
     */
    val deleteCardActor = createFlow<Int> {
        // With no card list loaded, the id falls back to an empty string and the delete request is
        // still made.
        val cardId = cardsLiveData.value?.data?.get(it)?.id ?: ""
        deleteCard(cardId, it)
    }
    /**
     * Takes the transaction id to pay; the card and CVV are read from selectedCard and
     * savedCardToken when the transaction runs, not when it is sent.
     */
    val topUpPaymentActor = createFlow<String> {
        startTopUpTransaction(it)
    }

    val cardsLiveData = MutableLiveData<Resource<List<CardData>>>()
    val deleteCardChannel = SingleLiveEvent<Resource<Int>>()
    val unpaidBookingsLiveData = MutableLiveData<Resource<List<HistoryBookingData>>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val customerLiveData = MutableLiveData<Resource<CustomerData>>()
    val topUpTransactionChannel = SingleLiveEvent<Resource<TransactionData>>()

    /**
     * Set through setPaymentMethod and updateCvv and read by startTopUpTransaction, so both should
     * be set before filterList is called.
     */
    var selectedCard: CardData? = null
    var savedCardToken: String? = null

    init {

        // topUpTransactionChannel is among these sources, so a top-up also changes
        // isProcessing.
        isProcessing.mergeLoadingStates(
            cardsLiveData,
            deleteCardChannel,
            unpaidBookingsLiveData,
            topUpTransactionChannel,
            customerLiveData
        )
    }

    /** The CVV typed under the saved cards. */
    val cvv: String? get() = savedCardToken

    /**
     * Does not recompute isLoadingLiveData, so the pay state only changes on the next updateCvv
     * call.
     */
    fun setPaymentMethod(card: CardData?) {
        selectedCard = card
    }

    /** Pay (isLoadingLiveData) is enabled once a card is chosen and the CVV has three digits. */
    fun updateCvv(cvv: String) {
        savedCardToken = cvv
        // For example, with a card chosen "123" gives true, while with no card chosen any CVV
        // gives false.
        isLoadingLiveData.value = selectedCard != null && cvv.isThreeDigits()
    }

    /** Pays the top-up of this token with the chosen card and CVV, through topUpPaymentActor. */
    fun filterList(token: String) {
        topUpPaymentActor.trySend(token)
    }

    private suspend fun deleteCard(cardId: String, index: Int) {
        deleteCardChannel.postLoading()
        try {

            paymentUseCase.paymentRepository.deleteCard(
                DeleteCardBody(cardId = cardId)
            )
            // Posts the list position back, not the card id, so observers know which row was
            // deleted.
            deleteCardChannel.postSuccess(index)
        } catch (error: Throwable) {
            // handleError gets a lambda that reruns this same delete; the error message is posted
            // after it returns.
            handleError(error) { deleteCard(cardId, index) }
            deleteCardChannel.postError(getErrorMessage(error))
        }
    }

    suspend fun fetchCustomerData() {
        customerLiveData.postLoading()
        try {
            val customerData = customerUseCase.fetchCustomer().data
            // If data is null no success is posted, so customerLiveData keeps its loading state.
            customerData?.let {
                customerLiveData.postSuccess(it)
            }
        } catch (error: Exception) {
            // Unlike the other loads, this one catches only Exception, so an Error is not caught
            // here.
            handleError(error) { fetchCustomerData() }
            customerLiveData.postError(getErrorMessage(error))
        }
    }

    suspend fun getCards() {
        cardsLiveData.postLoading()
        try {
            val response = paymentUseCase.paymentRepository.getSavedCards()
            // A mutable copy: Payments' card list shares it, and removes a deleted card from it.
            cardsLiveData.postSuccess(response.toMutableList())
        } catch (error: Throwable) {
            handleError(error) {
                getCards()
            }
            cardsLiveData.postError(getErrorMessage(error))
        }
    }

    suspend fun getUnpaidBookings() {
        unpaidBookingsLiveData.postLoading()
        try {
            // A null data payload likewise leaves the loading state posted.
            // getFavoriteProviders is the repository's GET visits/unpaid.
            bookingsUseCase.bookingsRepository.getFavoriteProviders().data?.let {
                unpaidBookingsLiveData.postSuccess(it)
            }
        } catch (error: Throwable) {
            handleError(error) {
                getUnpaidBookings()
            }
            unpaidBookingsLiveData.postError(getErrorMessage(error))
        }
    }

    private suspend fun startTopUpTransaction(transactionId: String) {
        topUpTransactionChannel.postLoading()
        try {
            // Carries savedCardToken, the value last passed to updateCvv, which stays null if
            // updateCvv was never called.
            val body = SavedCardTransactionBody(savedCardToken)
            // With no card chosen, the card id falls back to an empty string.
            val response =
                paymentUseCase.paymentRepository.payWithSavedCard(transactionId, selectedCard?.id ?: "", body)

            topUpTransactionChannel.postSuccess(response)
        } catch (error: Throwable) {
            // The retry reuses the same transaction id, but it reads selectedCard and
            // savedCardToken again when it runs.
            handleError(error) {
                startTopUpTransaction(transactionId)
            }
            topUpTransactionChannel.postError(getErrorMessage(error))
        }

    }
}
