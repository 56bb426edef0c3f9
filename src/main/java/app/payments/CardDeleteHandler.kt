package app.payments

import com.synolin.consumer.payment.payments.PaymentsFragment

internal class CardDeleteHandler(private val fragment: PaymentsFragment) :
    (Int) -> Unit {
    /**
     * Called with the swiped row's position; the check runs through fragment.settings.perform.
     */
    override fun invoke(position: Int) {
        fragment.settings.perform(
            CardStatusCheck(fragment, position)
        )
    }
}
