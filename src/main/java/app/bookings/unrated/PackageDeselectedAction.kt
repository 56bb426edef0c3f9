/*
 * Opens the given package's details through openPackageDetails with false, where
 * PackageSelectedAction passes true.
 */
package app.bookings.unrated

import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.region.FullPackageData

class PackageDeselectedAction(
    private val homeFragment: HomeFragment
) : Function1<FullPackageData, Unit> {
    override fun invoke(packageData: FullPackageData) {
        homeFragment.openPackageDetails(packageData, false)
    }
}
