package app.payment.confirmation

import androidx.annotation.VisibleForTesting
import common.firstSixChars
import common.postError
import common.postLoading
import common.postSuccess
import app.cards.dependencies.RepositoryModule
import app.payment3.NewCardTransaction
import app.payment3.SavedCardTransaction
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.payment.NewCardTransactionBody
import com.synolin.consumer.domain.model.payment.SavedCardTransactionBody
import com.synolin.consumer.domain.model.payment.TransactionData
import com.synolin.consumer.domain.model.payment.TransactionDetailsBody
import support.SingleLiveEvent

/**
 * Each attempt posts loading first, then exactly one success or error on transactionState.
 */
class ConfirmationFailureViewModel constructor(
    private val paymentUseCase: RepositoryModule) : BaseViewModel() {

    val transactionState: SingleLiveEvent<Resource<TransactionData>> =
        SingleLiveEvent()

    /**
     * Both actors publish to the same transactionState, so the states of overlapping saved-card
     * and new-card attempts interleave.
     */
    val savedCardTransactionActor = createFlow(::startSavedCardTransaction)
    val newCardTransactionActor = createFlow(::startNewCardTransaction)

    suspend fun startSavedCardTransaction(savedCardTransaction: SavedCardTransaction) {
        postLoading(transactionState)
        try {
            val body = SavedCardTransactionBody(savedCardTransaction.cardCvv)
            val data = paymentUseCase.paymentRepository.postSavedCardTransaction(
                savedCardTransaction.paymentToken,
                savedCardTransaction.cardId,
                body
            )
            postSuccess(transactionState, data)
        } catch (error: Throwable) {
            postError(transactionState, getErrorMessage(error))
        }
    }

    @VisibleForTesting
    suspend fun startNewCardTransaction(newCardTransaction: NewCardTransaction) {
        postLoading(transactionState)
        try {
            // Only the card-number prefix and the card token vary between calls. "CARD", the URL
            // and "checkout" are fixed.
            val transactionDetailsBody = TransactionDetailsBody(
                "CARD",
                newCardTransaction.cardNumber.firstSixChars(),
                newCardTransaction.cardToken,
                resourceProvider.getString(com.synolin.consumer.R.string.payment_result_url)
            )
            val body = NewCardTransactionBody(
                transactionDetailsBody,
                "checkout"
            )
            val data = paymentUseCase.paymentRepository.postNewCardTransaction(
                newCardTransaction.paymentToken,
                body
            )
            postSuccess(transactionState, data)
        } catch (error: Throwable) {
            postError(transactionState, getErrorMessage(error))
        }
    }
}
