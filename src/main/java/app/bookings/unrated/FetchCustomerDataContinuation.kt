/*
 * Wraps fetchCustomerData in a suspend lambda for the caller to run.
 */
package app.bookings.unrated

fun FetchCustomerData(
    homeViewModel: HomeViewModel
): suspend () -> Unit = { homeViewModel.fetchCustomerData() }
