package app.payments

import com.synolin.consumer.payment.payments.PaymentsFragment

internal class CardDeleteHandler(private val fragment: PaymentsFragment) :
    (Int) -> Unit {
    /**
     * Called with the swiped row's position; the delete confirmation (settings.openBooking) runs the check on Yes.
     */
    override fun invoke(position: Int) {
        fragment.settings.openBooking(
            CardStatusCheck(fragment, position)
        )
    }
}
