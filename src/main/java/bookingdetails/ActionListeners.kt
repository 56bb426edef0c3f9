package bookingdetails

import android.view.View
import android.widget.CompoundButton
import com.synolin.consumer.R
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * BookingDetailsFragment's clicks by index: 0 shows or hides the date slots, 1 cancels, 2 rates the visit,
 * 3 books a visit of the flexi package, 4 explains the favourite provider.
 */
class ActionClickListener(private val fragment: BookingDetailsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val details = fragment.bookingDetailsViewModel
        when (index) {
            0 -> details.isLoading.value = details.isLoading.value != true
            1 -> fragment.onCancelClicked()
            2 -> details.bookingDetails.value?.data?.let {
                fragment.navigator.openRateVisitDialog(details.visitId, details.spId, it.spDetails?.serviceProviderName,
                    details.isSpActive, it.addressDetails?.name, it.visitTitle, it.visitNote, it.visit?.cDuration)
            }
            3 -> with(fragment.navArgs) {
                fragment.navigator.navController.navigate(R.id.scheduleVisitFragment, androidx.core.os.bundleOf(
                    "jobId" to flexiPackageId, "flexiPackageDuration" to flexiPackageWorkItemId,
                    "flexiPackageSpsCount" to flexiPackageDuration, "flexiPackageRemainingVisits" to flexiPackageRemainingVisits,
                    "flexiPackageWorkItemId" to flexiPackageWorkItemId))
            }
            else -> fragment.navigator.showInfoDialog(fragment.getString(R.string.bookings_favorite_service_provider),
                fragment.getString(R.string.bookings_favorite_service_provider_info))
        }
    }
}

/**
 * BookingDetailsFragment's taps by index: 0 shows or hides the payment rows, 1 reports an issue, 2 reschedules,
 * 3 explains the service fee.
 */
class ActionTapListener(private val fragment: BookingDetailsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val details = fragment.bookingDetailsViewModel
        when (index) {
            0 -> details.isRefreshing.value = details.isRefreshing.value != true
            1 -> fragment.onSupportClicked()
            2 -> fragment.navigateToBookingDetails()
            else -> fragment.navigator.showInfoDialog(fragment.getString(R.string.bookings_contract_price),
                fragment.getString(R.string.bookings_service_fee_info))
        }
    }
}

/**
 * The favourite provider box (index 0): the server adds or removes the visit's provider. Whoever sets the box
 * from code (the loaded details, the turn back after a failure) takes this listener off meanwhile.
 */
class ActionCheckedListener(private val fragment: BookingDetailsFragment, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (index != 0) return
        val providers = fragment.rateVisitViewModel
        val spId = fragment.bookingDetailsViewModel.spId
        providers.launchAsync { providers.updateFavoriteServiceProviderStatus(spId, isChecked) }
    }
}
