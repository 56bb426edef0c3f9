package app.payment

/**
 * Wraps PaymentsViewModel.fetchCustomerData in a suspend lambda, so the call runs only when
 * invoked.
 */
internal fun PaymentsViewModel.getCustomerDataAsync(): suspend () -> Unit = { fetchCustomerData() }
