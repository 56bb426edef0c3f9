package app.payments

import com.synolin.consumer.payment.payments.PaymentsFragment

internal class CardStatusCheck(private val fragment: PaymentsFragment, private val position: Int) :
    () -> Unit {
    /**
     * Looks up the entry for this position in deleteCardRequests and tests its type.
     */
    override fun invoke() {
        val isActionRefused = fragment.viewModel.deleteCardRequests.r(position) is fs.i_2.b_2
    }
}
