/*
 * Handles a tap on a payment method in the checkout list. It records the choice in the view model
 * and shows the CVV field only for a saved-card payment. For card payments it moves focus and the
 * keyboard to that field, and for other methods it hides the keyboard. The new-card alert is
 * visible only while the new-card entry is chosen.
 */
package app.booking.checkout

import app.common.hideKeyboard
import app.common.setVisibleIf
import app.common.showKeyboard
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.booking.model.PaymentMethod

class PaymentMethodChangeHandler(
    private val fragment: BookingCheckoutFragment,
) : (PaymentMethod) -> Unit {
    override fun invoke(paymentMethod: PaymentMethod) {
        with(fragment) {
            checkoutViewModel.apply {
                // Only a real change stores the method and posts isPendingPayment to isRefreshing,
                // so reselecting the same entry triggers no refresh.
                if (paymentMethod != selectedPaymentMethod) {
                    selectedPaymentMethod = paymentMethod
                    isRefreshing.postValue(isPendingPayment)
                }
            }

            // The CVV field needs three things: the stored method is a card, the loaded card list
            // is non-empty (null data hides it), and the total is above zero.
            requireBinding().cvvConstraintLayout.setVisibleIf(
                checkoutViewModel.selectedPaymentMethod is PaymentMethod.CardPayment &&
                    checkoutViewModel.cardsLiveData.value?.data?.isEmpty() == false &&
                    checkoutViewModel.getTotalAmount() > 0,
            )

            requireBinding().cvvCodeEditText.clearFocus()

            when (paymentMethod) {
                is PaymentMethod.CardPayment -> {
                    checkoutViewModel.apply {
                        if (paymentMethod.cardData != selectedCard) {
                            selectedCard = paymentMethod.cardData
                        }
                    }
                    requireBinding().cvvCodeEditText.apply {
                        // The field is emptied before it takes focus, so a CVV typed for another
                        // card is not kept.
                        editableText.clear()
                        requestFocusFromTouch()
                        requestFocus()
                        showKeyboard()
                    }
                }
                else -> {
                    requireBinding().cvvCodeEditText.hideKeyboard()
                }
            }

            requireBinding().addCardAlertTextView.setVisibleIf(
                paymentMethod is PaymentMethod.NewCardPayment,
            )
        }
    }
}
