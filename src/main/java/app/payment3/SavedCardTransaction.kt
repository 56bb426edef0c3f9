/*
 * Pairs a payment token with a stored card's id and its CVV.
 */
package app.payment3

data class SavedCardTransaction(
    val paymentToken: String,
    val cardId: String,
    val cardCvv: String
)
