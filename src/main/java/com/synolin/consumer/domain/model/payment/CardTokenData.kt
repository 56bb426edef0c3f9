/*
 * Holds the token string returned for a card.
 */
package com.synolin.consumer.domain.model.payment

data class CardTokenData(val token: String)
