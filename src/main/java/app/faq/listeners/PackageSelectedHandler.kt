/*
 * Handles a tapped package on the sub-verticals screen by converting its FullPackageData to
 * PackageDetails, logging "Booking_sub_vertical_package" through the fragment's tracker, and then
 * navigating to the scheduling screen with that data.
 */
package app.faq.listeners

import com.synolin.consumer.booking.verticals.subverticals.SubVerticalsFragment
import com.synolin.consumer.domain.model.region.FullPackageData
import app.common.toPackageDetails

class PackageSelectedHandler(private val fragment: SubVerticalsFragment) :
    (FullPackageData) -> Unit {
    override fun invoke(packageData: FullPackageData) {
        fragment.apply {
            val directions = ActionSubVerticalsFragmentToSchedulePackageFragment(packageData.toPackageDetails())
            tracker.trackEvent("Booking_sub_vertical_package", null)
            navigator.navigate(directions, null)
        }
    }
}
