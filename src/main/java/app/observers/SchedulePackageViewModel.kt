/*
 * Holds the state of the package scheduling screen and turns it into checkout and terms data.
 * updateProviders replaces the provider list and fires navigationEvent only when the list changes.
 * buildCheckoutSummary combines packageDetails, selectedDates and createVisitData into a prepaid
 * package CheckoutSummary. buildTermsText filters the configured terms and conditions for this
 * package and joins their localized texts.
 */
package app.observers

import app.common.containsAnyCommon
import app.common.getLocalizedText
import app.ui.base.BaseViewModel
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PackageDetails
import com.synolin.consumer.booking.model.PaymentToken
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.PaymentType
import support.SingleLiveEvent

class SchedulePackageViewModel : BaseViewModel() {
  val navigationEvent = SingleLiveEvent<Void>()
  var createVisitData: CreateVisitData? = null
  var selectedDates: List<SelectedAvailableDate> = emptyList()
  var packageDetails: PackageDetails = PackageDetails()

  var providers = emptyList<ServiceProvider>()
  var pendingItems: MutableList<SelectedAvailableDate> = ArrayList()

  var availableDates: List<AvailableDate> = emptyList()
  var dateOptions: List<AvailableDate> = emptyList()

  fun updateProviders(providersList: List<ServiceProvider>) {
    // Lists are compared by content, so passing an equal list again does not fire navigationEvent.
    if (providers != providersList) {
      providers = providersList
      navigationEvent.value = null
    }
  }

  fun buildCheckoutSummary(): CheckoutSummary {
    // The id field is preferred, and the numeric jobId is used as text only when id is null; if
    // both are null, createVisitId is null.
    val id = createVisitData?.id ?: createVisitData?.jobId?.toString()
    // A null durationWeeksCount counts as 1, so it is not prepaid; only more than one week is
    // prepaid. spsCount is occurrences divided by spsCount, e.g. 12 and 3 give 4. An unparseable
    // totalPrice becomes 0.0.
    return CheckoutSummary(shouldRefreshTotal = false,
        createVisitId = id,
        isRecurring = (packageDetails.durationWeeksCount ?: 1) > 1,
        isPackage = true,
        isVertical = false,
        allowBnpl = packageDetails.allowBnpl,
        isFlexi = packageDetails.isFlexi,
        currency = packageDetails.currency,
        selectedAvailableDatesList = selectedDates,
        totalWorkItems = packageDetails.totalWorkItems,
        occurrences = packageDetails.occurrences,
        visitsNumber = packageDetails.occurrences / packageDetails.spsCount,
        hoursNumber = packageDetails.visitDuration ?: 1.0,
        finalTotalAmount = packageDetails.totalPrice?.toDoubleOrNull() ?: 0.0,
        serviceFee = packageDetails.serviceFee,
        taxAmount = packageDetails.taxAmount,
        paymentToken = createVisitData?.paymentToken?.let {
          // A missing type or token becomes an empty string, and with no payment token at all both
          // fields are empty.
          PaymentToken(it.paymentType.orEmpty(), it.token.orEmpty())
        } ?: PaymentToken("", ""),
        hash = createVisitData?.hash,
        productId = packageDetails.id.toString(),
        serviceName = packageDetails.name,
        weeklyFrequency = packageDetails.daysPerWeek,
        packageDurationWeeks = packageDetails.durationWeeksCount,
        paymentType = PaymentType.PREPAID.type,
        serviceProvidersNumber = packageDetails.spsCount,
        isCleaning = packageDetails.isCleaning,
        vertical = packageDetails.vertical,
        subVertical = packageDetails.subVertical,
        successImage = packageDetails.successImage,
        workItemFilters =  packageDetails.workItemFilters )
  }

  fun buildTermsText(): String {
    // The final trim removes the trailing blank line, so terms A and B give "A\n\nB" and no
    // matching terms give an empty string.
    return buildString {
      val currency = this@SchedulePackageViewModel.packageDetails.currency
      val isCleaning = this@SchedulePackageViewModel.packageDetails.isCleaning
      val workItemFilters = this@SchedulePackageViewModel.packageDetails.workItemFilters

      // A term is kept only if it lists the package currency and is flagged for the calendar
      // screen. It must then also be a global term for a non-cleaning package, a cleaning term for
      // a cleaning package, or share any work item filter with the package. For example, a global
      // term is dropped for a cleaning package unless its filters match.
      val terms = this@SchedulePackageViewModel.config.getTermsAndConditions().filter { term ->
        val isCurrencyApplicable = term.currencies?.contains(currency) == true
        val isCalendarScreenTerm = term.showOnCalendarScreen == true
        val isGlobalTerm = term.showForAllServices == true && !isCleaning
        val isCleaningTerm = isCleaning && term.showForCleaning == true
        val hasMatchingWorkItemFilters = term.workItemFilters.containsAnyCommon(workItemFilters)

        isCurrencyApplicable && isCalendarScreenTerm &&
            (isGlobalTerm || isCleaningTerm || hasMatchingWorkItemFilters)
      }

      terms.forEach { term ->
        val text = term.description?.getLocalizedText() ?: return@forEach
        append("$text\n\n")
      }
    }.trim()
  }
}
