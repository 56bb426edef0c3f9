/*
 * Reloads provider availability for the package schedule screen when a refresh event fires. It
 * moves the current date selection aside and clears the observed selection. It then launches an
 * async availability request built from the package details, the chosen providers and the
 * configured day window. The request uses the selected address id or, when there is none, the
 * device latitude and longitude.
 */
package app.observers

import app.config3.RemoteConfigProvider
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.packages.SchedulePackageFragment
import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import app.booking.ServiceProviderAvailabilityAction

/**
 * With this default, availabilityDaysCount gives (2 - 1) * 7 + 1 = 8 days; it is used when the
 * config value is missing or not an integer.
 */
private const val DEFAULT_AVAILABILITY_WEEKS_COUNT = 2
private const val DAYS_IN_A_WEEK = 7

class AvailableDatesRefreshHandler(
  private val fragment: SchedulePackageFragment,
) : Function1<Void?, Unit> {
  override fun invoke(event: Void?) {
    val bookingViewModel = fragment.bookingViewModel
    val currentSelectedDates: List<SelectedAvailableDate> =
        bookingViewModel.selectedDates.value ?: emptyList()

    bookingViewModel.selectedDateList = currentSelectedDates
    bookingViewModel.selectedDates.value = emptyList()

    val vm1 = fragment.viewModel
    bookingViewModel.launchAsync(
        ServiceProviderAvailabilityAction(bookingViewModel,
            AvailabilityParameters(vm1.sessionState.findSelectedAddress()?.id,
                vm1.packageDetails.totalWorkItems.map { it.id ?: 0L }, vm1.packageDetails.visitDuration,
                vm1.packageDetails.visitDuration, null,
                availabilityDaysCount(vm1.config), vm1.packageDetails.spsCount,
                vm1.providers.map { it.id }, vm1.packageDetails.id,
                if (vm1.sessionState.findSelectedAddress() == null) vm1.sessionState.getLocationDetails().latitude else null,
                if (vm1.sessionState.findSelectedAddress() == null) vm1.sessionState.getLocationDetails().longitude else null ))::invoke)
  }
}

/** The days the calendar asks availability for: (weeks - 1) * 7 + 1 of the configured weeks. */
fun availabilityDaysCount(config: RemoteConfigProvider) =
    ((config.getRawString("availability_weeks_count").toIntOrNull() ?: DEFAULT_AVAILABILITY_WEEKS_COUNT) - 1) * DAYS_IN_A_WEEK + 1
