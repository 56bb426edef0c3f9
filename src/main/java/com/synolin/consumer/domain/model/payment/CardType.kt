/*
 * Card brands, each with the lowercase name CardData compares against.
 */
package com.synolin.consumer.domain.model.payment

enum class CardType(val cardName: String) {
    VISA("visa"), MASTERCARD("mastercard"), MADA("mada"), OTHER("other")
}
