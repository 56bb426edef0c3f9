/*
 * The ways a booking can be paid: Tamara, a saved card with its data, or a new card.
 */
package com.synolin.consumer.booking.model

import com.synolin.consumer.domain.model.payment.CardData

/**
 * Sealed, so a when over these cases can be checked as exhaustive.
 */
sealed interface PaymentMethod {

    object TamaraPayment : PaymentMethod
    data class CardPayment(val cardData: CardData) : PaymentMethod
    object NewCardPayment : PaymentMethod
}
