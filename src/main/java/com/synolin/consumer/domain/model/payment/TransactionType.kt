/*
 * Lists the three kinds of transaction: balance, booking and adding a card.
 */
package com.synolin.consumer.domain.model.payment

enum class TransactionType {
  BALANCE,
  BOOKING,
  ADD_CARD
}
