package app.payments

import com.synolin.consumer.payment.payments.PaymentsFragment

internal class CardStatusCheck(private val fragment: PaymentsFragment, private val position: Int) :
    () -> Unit {
    /**
     * Sends this position to deleteCardActor, which deletes the card at it.
     */
    override fun invoke() {
        fragment.viewModel.deleteCardActor.trySend(position)
    }
}
