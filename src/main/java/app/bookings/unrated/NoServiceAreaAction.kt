/*
 * Records a "map_no_service_area" location event for the given city, along with the session's user
 * info and the current location.
 */
package app.bookings.unrated

import com.synolin.consumer.booking.home.HomeFragment

class NoServiceAreaAction(
    private val homeFragment: HomeFragment
) : Function1<String, Unit> {

    override fun invoke(cityName: String) {
        homeFragment.tracker.trackUserLocation("map_no_service_area", homeFragment.homeViewModel.sessionState.getUserInfo(), homeFragment.homeViewModel.currentLocation(), cityName)
    }

}
