/*
 * Pairs a payment token with the details of a newly entered card.
 */
package app.payment3

data class NewCardTransaction(
    val paymentToken: String,
    val cardNumber: String,
    val cardToken: String
)
