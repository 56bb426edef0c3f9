/*
 * Fetches regions near currentLocation, which is read when the lambda runs, passing the
 * coordinates as strings.
 */
package app.bookings.unrated

fun GetRegions(
    homeViewModel: HomeViewModel
): suspend () -> Unit = {
    homeViewModel.getRegions(
        homeViewModel.currentLocation().latitude.toString(),
        homeViewModel.currentLocation().longitude.toString()
    )
}
