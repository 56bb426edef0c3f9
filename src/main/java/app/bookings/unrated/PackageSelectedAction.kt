/*
 * Opens the given package's details through HomeFragment.openPackageDetails with true, where the
 * otherwise identical PackageDeselectedAction passes false.
 */
package app.bookings.unrated

import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.region.FullPackageData

class PackageSelectedAction(
    private val homeFragment: HomeFragment
) : Function1<FullPackageData, Unit> {
        override fun invoke(packageData: FullPackageData) {
            homeFragment.openPackageDetails(packageData, true)
        }
    }
