/*
 * Forwards each loading flag it receives to homeViewModel.setLoading.
 */
package app.bookings.unrated

import com.synolin.consumer.booking.home.HomeFragment

class LoadingStateAction (
    private val homeFragment: HomeFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        homeFragment.homeViewModel.setLoading(isLoading)
    }
}
