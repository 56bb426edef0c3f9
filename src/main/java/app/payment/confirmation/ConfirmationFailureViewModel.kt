/*
 * Retries a payment after a failed confirmation, either with a saved card or with a new card, and
 * reports progress through transactionState. Callers feed transactions to
 * savedCardTransactionActor or newCardTransactionActor, which BaseViewModel's createFlow builds
 * from the two suspend functions. Each path posts Loading, calls the payment repository, then
 * posts Success with the returned TransactionData. If anything in the try block throws, it posts
 * Error with a message from getErrorMessage instead.
 */
package app.payment.confirmation

import androidx.annotation.VisibleForTesting
import app.common.firstSixChars
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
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

class ConfirmationFailureViewModel constructor(
    private val paymentUseCase: RepositoryModule) : BaseViewModel() {

    /**
     * Both payment paths write to this one stream, so two transactions running at once interleave
     * their Loading, Success and Error states.
     */
    val transactionState: SingleLiveEvent<Resource<TransactionData>> =
        SingleLiveEvent()

    /**
     * These fields are initialised in declaration order, after transactionState exists, so the
     * wrapped functions can post to it.
     */
    val savedCardTransactionActor = createFlow(::startSavedCardTransaction)
    val newCardTransactionActor = createFlow(::startNewCardTransaction)

    suspend fun startSavedCardTransaction(savedCardTransaction: SavedCardTransaction) {
        transactionState.postLoading()
        try {
            // Only the CVV goes into the request body; the payment token and card id are passed to
            // the repository as separate arguments.
            val body = SavedCardTransactionBody(savedCardTransaction.cardCvv)
            val data = paymentUseCase.paymentRepository.payWithSavedCard(
                savedCardTransaction.paymentToken,
                savedCardTransaction.cardId,
                body
            )
            transactionState.postSuccess(data)
        } catch (error: Throwable) {
            // The error is turned into a posted state rather than rethrown, so the actor keeps its
            // caller free of repository exceptions.
            transactionState.postError(getErrorMessage(error))
        }
    }

    @VisibleForTesting
    suspend fun startNewCardTransaction(newCardTransaction: NewCardTransaction) {
        transactionState.postLoading()
        try {
            // The new-card request sends the fixed method "CARD", the firstSixChars value of the
            // card number, the card token, and a result URL read from string resources.
            val transactionDetailsBody = TransactionDetailsBody(
                "CARD",
                newCardTransaction.cardNumber.firstSixChars(),
                newCardTransaction.cardToken,
                resourceProvider.getString(com.synolin.consumer.R.string.payment_result_url)
            )
            // The transaction details are wrapped together with the fixed "checkout" value before
            // being sent with the payment token.
            val body = NewCardTransactionBody(
                transactionDetailsBody,
                "checkout"
            )
            val data = paymentUseCase.paymentRepository.payWithNewCard(
                newCardTransaction.paymentToken,
                body
            )
            transactionState.postSuccess(data)
        } catch (error: Throwable) {
            transactionState.postError(getErrorMessage(error))
        }
    }
}
