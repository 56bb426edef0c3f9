/*
 * Refreshes the home screen after the package filters change. It shows the filter count, recolours
 * the filter button, toggles the count and clear buttons, reloads the package list and records a
 * screen view.
 */
package app.bookings.unrated

import androidx.core.content.ContextCompat
import com.synolin.consumer.R
import com.synolin.consumer.booking.home.HomeFragment
import app.common.setVisible

    class FilterCountUpdater(
    private val homeFragment: HomeFragment
): Function1<HashMap<*, *>, Unit> {

    override fun invoke(packageFiltersMap: HashMap<*, *>) {
        with(homeFragment.context) {
            if (this != null) {
                // The count is the number of keys in the map. The colour and visibility below
                // follow bookingViewModel.hasFilterValues() instead.
                val numberOfAppliedFilters = (packageFiltersMap.keys).size
                homeFragment.binding.numberOfFiltersTextView.text = numberOfAppliedFilters.toString()

                homeFragment.binding.filterButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (homeFragment.bookingViewModel.hasFilterValues()) R.color.addBalanceButton else R.color.primaryGradientEnd
                    )
                )
                with(homeFragment) {
                    setVisible(
                        bookingViewModel.hasFilterValues(),
                        binding.numberOfFiltersTextView,
                        binding.clearFiltersButton
                    )
                }
            }

            // These steps run even when the fragment has no context, so the list and tracking
            // still update while the views above stay unchanged.
            homeFragment.updatePackageList(homeFragment.homeViewModel.allPackages)

            if (homeFragment.hasActiveFilters()) {
                homeFragment.tracker.trackScreen("Filter_empty")
            } else {
                homeFragment.tracker.trackScreen("Booking_main")
            }
        }
    }
}
