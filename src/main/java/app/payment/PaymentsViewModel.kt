package app.payment

import androidx.lifecycle.MutableLiveData
import app.cards.dependencies.RepositoryModule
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

class PaymentsViewModel(
    private val paymentUseCase: RepositoryModule,
    private val bookingsUseCase: BookingsUseCases,
    private val customerUseCase: CustomerUseCases
) : BaseViewModel() {

    /**
     * A missing card list or missing data falls back to an empty id. The delete is still sent in
     * that case, and the index is echoed back on success.
     */
    val deleteCardActor = createFlow<Int> {
        val cardId = cardsLiveData.value?.data?.get(it)?.id ?: ""
        deleteCard(cardId, it)
    }
    val topUpPaymentActor = createFlow<String> {
        startTopUpTransaction(it)
    }

    val cardsLiveData = MutableLiveData<Resource<List<CardData>>>()
    val deleteCardChannel = SingleLiveEvent<Resource<Int>>()
    val unpaidBookingsLiveData = MutableLiveData<Resource<List<HistoryBookingData>>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val customerLiveData = MutableLiveData<Resource<CustomerData>>()
    val topUpTransactionChannel = SingleLiveEvent<Resource<TransactionData>>()

    var selectedCard: CardData? = null
    var savedCardToken: String? = null

    init {

        // topUpTransactionChannel is not among these sources, so a top-up never changes
        // isProcessing.
        mergeLoadingStates(
            isProcessing,
            cardsLiveData,
            deleteCardChannel,
            unpaidBookingsLiveData,
            SingleLiveEvent<Resource<Any>>(),
            customerLiveData
        )
    }

    private suspend fun deleteCard(cardId: String, index: Int) {
        postLoading(deleteCardChannel)
        try {

            paymentUseCase.paymentRepository.deleteCard(
                DeleteCardBody(cardId = cardId)
            )
            postSuccess(deleteCardChannel, index)
        } catch (error: Throwable) {
            // The retry lambda re-runs the whole delete with the same id and index. The error is
            // posted whether or not a retry is set up.
            handleError(error) { deleteCard(cardId, index) }
            postError(deleteCardChannel, getErrorMessage(error))
        }
    }

    suspend fun fetchCustomerData() {
        postLoading(customerLiveData)
        try {
            val customerData = customerUseCase.fetchCustomer().data
            // If data is null, the loading state stays posted and no success or error follows.
            customerData?.let {
                postSuccess(customerLiveData, it)
            }
        } catch (error: Exception) {
            handleError(error) { fetchCustomerData() }
            postError(customerLiveData, getErrorMessage(error))
        }
    }

    suspend fun getCards() {
        postLoading(cardsLiveData)
        try {
            val response = paymentUseCase.paymentRepository.getCards()
            // toList turns whatever getCards returns into a List for the LiveData.
            postSuccess(cardsLiveData, response.toList())
        } catch (error: Throwable) {
            handleError(error) {
                getCards()
            }
            postError(cardsLiveData, getErrorMessage(error))
        }
    }

    suspend fun getUnpaidBookings() {
        postLoading(unpaidBookingsLiveData)
        try {
            // A null data payload likewise leaves the loading state posted.
            bookingsUseCase.bookingsRepository.getUnpaidBookings().data?.let {
                postSuccess(unpaidBookingsLiveData, it)
            }
        } catch (error: Throwable) {
            handleError(error) {
                getUnpaidBookings()
            }
            postError(unpaidBookingsLiveData, getErrorMessage(error))
        }
    }

    private suspend fun startTopUpTransaction(transactionId: String) {
        postLoading(topUpTransactionChannel)
        try {
            val body = SavedCardTransactionBody(savedCardToken)
            val response =
                paymentUseCase.paymentRepository.topUp(transactionId, selectedCard?.id ?: "", body)

            postSuccess(topUpTransactionChannel, response)
        } catch (error: Throwable) {
            handleError(error) {
                startTopUpTransaction(transactionId)
            }
            postError(topUpTransactionChannel, getErrorMessage(error))
        }

    }
}
