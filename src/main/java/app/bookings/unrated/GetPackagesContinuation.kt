/*
 * Loads packages for the session region id, which is read when the lambda runs.
 */
package app.bookings.unrated

fun GetPackages(
    homeViewModel: HomeViewModel
): suspend () -> Unit = {
    homeViewModel.getPackages(
        homeViewModel.sessionState.regionId.toString()
    )
}
