/*
 * Wraps PaymentsViewModel.getCards in a suspend lambda, so the call runs only when invoked.
 */
package app.payment

internal fun PaymentsViewModel.getCardsAsync(): suspend () -> Unit = { getCards() }
