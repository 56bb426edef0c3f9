/*
 * Builds the checkout payment method list once the saved cards load. On success it refreshes the
 * payment section. It then orders the cards, a new-card entry and, when available, the
 * TamaraPayment entry, using the last payment type and card digits saved in app settings. The list
 * is stored on the view model and bound through a fresh adapter wired to the change handler and
 * the selection check. Loading and failure only toggle the loading flag, and failure also shows a
 * snackbar.
 */
package app.booking.checkout

import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.adapter.PaymentMethodAdapter
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.domain.model.payment.CardData

class PaymentMethodsListHandler(
    private val fragment: BookingCheckoutFragment,
) : (Resource<List<CardData>>) -> Unit {
    override fun invoke(resource: Resource<List<CardData>>) {
        with(fragment) {
            when (resource.state) {
                ResourceState.Success -> {
                    checkoutViewModel.setLoading(false)

                    // A success with null data skips the whole rebuild and leaves the previous
                    // list and adapter in place; the loading flag is still cleared.
                    resource.data?.let { cards ->
                        with(requireBinding()) {
                            updatePaymentSection()
                            val savedType = checkoutViewModel.paymentUseCase.appSettings.lastPaymentMethod
                            val savedLast4 = checkoutViewModel.paymentUseCase.appSettings.savedCardData

                            // Any non-empty saved type other than the two strings handled below
                            // matches no branch, so paymentMethods keeps whatever value it already
                            // held.
                            when {
                                savedType.isNotEmpty() -> {
                                    when (savedType) {
                                        "tamara" -> {
                                            // Tamara is saved payment method
                                            checkoutViewModel.paymentMethods =
                                                buildList {
                                                    // When that type was saved, it leads the list ahead
                                                    // of every card. For example, cards A and B give
                                                    // [TamaraPayment, A, B, NewCard], or [A, B, NewCard]
                                                    // when it is unavailable.
                                                    if (checkoutViewModel.isTamaraPaymentAvailable()) {
                                                        add(PaymentMethod.TamaraPayment)
                                                    }
                                                    cards.forEach {
                                                        add(PaymentMethod.CardPayment(it))
                                                    }
                                                    add(PaymentMethod.NewCardPayment)
                                                }
                                        }
                                        "card" -> {
                                            // Card is saved payment method
                                            checkoutViewModel.paymentMethods = buildList {
                                                // Find the saved card and put it first
                                                val savedCard = cards.find { it.last4Digits == savedLast4 }
                                                // The saved card leads only when it was found and
                                                // the stored digits are non-empty. For example,
                                                // cards ending 1111 and 2222 with 2222 saved give
                                                // [2222, 1111, NewCard], followed by TamaraPayment
                                                // if available. If no card is found, the original
                                                // order is kept.
                                                if (savedCard != null && savedLast4.isNotEmpty()) {
                                                    add(PaymentMethod.CardPayment(savedCard))
                                                    // Add remaining cards (excluding the saved one)
                                                    cards.filter { it != savedCard }.forEach {
                                                        add(PaymentMethod.CardPayment(it))
                                                    }
                                                } else {
                                                    // Fallback: add all cards in original order
                                                    cards.forEach { add(PaymentMethod.CardPayment(it)) }
                                                }
                                                add(PaymentMethod.NewCardPayment)
                                                if (checkoutViewModel.isTamaraPaymentAvailable()) {
                                                    add(PaymentMethod.TamaraPayment)
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // With no saved type, cards come first in their loaded order,
                                    // then the new-card entry, then TamaraPayment only if
                                    // available.
                                    checkoutViewModel.paymentMethods =
                                        buildList {
                                            cards.forEach {
                                                add(PaymentMethod.CardPayment(it))
                                            }
                                            add(PaymentMethod.NewCardPayment)
                                            if (checkoutViewModel.isTamaraPaymentAvailable()) {
                                                add(PaymentMethod.TamaraPayment)
                                            }
                                        }
                                }
                            }

                            // Nested scrolling is turned off so this list does not scroll on its
                            // own inside the screen.
                            checkoutPaymentMethodRecyclerView.isNestedScrollingEnabled = false
                            val layoutManager = LinearLayoutManager(context)
                            // Each successful load creates a new adapter and layout manager. A
                            // null list is passed as empty so the adapter always gets a list.
                            val adapter =
                                PaymentMethodAdapter(
                                    checkoutViewModel.paymentMethods ?: emptyList(),
                                    PaymentMethodChangeHandler(this@PaymentMethodsListHandler.fragment),
                                    PaymentMethodSelectedCheck(this@PaymentMethodsListHandler.fragment),
                                )

                            checkoutPaymentMethodRecyclerView.apply {
                                setHasFixedSize(true)
                                setLayoutManager(layoutManager)
                                setAdapter(adapter)
                            }
                        }
                    }
                }
                ResourceState.Loading -> checkoutViewModel.setLoading(true)

                is ResourceState.Failure -> {
                    checkoutViewModel.setLoading(false)
                    // The resource's own message is shown if present; otherwise the general API
                    // error string is shown.
                    showSnackbar(
                        resource.valueOrDefault(
                            getString(R.string.error_api_general),
                        ),
                    )
                }
            }
            // The trailing Unit makes the with block evaluate to Unit whichever branch ran.
            Unit
        }
    }
}
