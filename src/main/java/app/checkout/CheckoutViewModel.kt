/*
 * Holds the state of a checkout screen and turns it into a CheckoutSummary for the booking flow.
 * Callers fill the mutable fields (selected date, work items, quantity, totals, visit data) and
 * set recurrence through recurringLiveData. buildCheckoutSummary then reads them all at once, with
 * buildWorkItemData supplying the priced items and getSelectedRate the hours. Recurrence decides
 * the product, service name and payment type, and missing totals or visit data fall back to zeros
 * and empty strings. buildTermsText separately picks the configured terms that match the total's
 * currency.
 */
package app.checkout

import androidx.lifecycle.MutableLiveData
import app.common.formatHour
import app.common.getLocalizedText
import app.common.promoCode
import support.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentToken
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.booking.model.Total
import com.synolin.consumer.booking.model.WorkItem
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.booking.ProductId
import com.synolin.consumer.domain.model.booking.ServiceName
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.booking.WeekDay
import com.synolin.consumer.domain.model.region.WorkItemData
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class CheckoutViewModel : BaseViewModel() {

    var visitId: String = ""
    var termsText: String = ""
    var extraWorkItems: List<WorkItemData> = emptyList()
    var serviceProviders = listOf<ServiceProvider>()
    var quantity: Int = 1
    var notes: String? = null
    var extras: ArrayList<Any>? = null
    var isFlexible = false
    var visitData: CreateVisitData? = null
    var flexiVisitData: CreateFlexiVisitData? = null
    var totalData: TotalData? = null
    /**
     * Passed on as shouldRefreshTotal in the summary.
     */
    var isSubmitting: Boolean = false
    var selectedDate: SelectedAvailableDate? = null

    val submitEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<Void>()
    val recurringLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keeps insertion order and ignores items already present, which fixes the order of
     * buildWorkItemData's output.
     */
    val selectedWorkItems = linkedSetOf<WorkItemData>()
    val selectedTimeLiveData = MutableLiveData<AvailableTime?>()
    val workItemsChanged = SingleLiveEvent<Void>()
    var visitsLoaded = false
    /** The week days a visit may fall on (ScheduleVisitFragmentArgs.allowedWeekDays); empty allows all. */
    var weekDays: List<WeekDay?> = emptyList()
    var visitDurationLabel: String? = null
    var packageId: String? = null

    /**
     * Hours of the selected duration, or 1.0 with no selection; used as the summary's hours and
     * duration and as the quantity of each extra work item.
     */
    fun getSelectedRate() = selectedDate?.duration ?: 1.0
    /**
     * A null value, as before any setRecurring call, counts as not recurring.
     */
    fun isRecurring() = recurringLiveData.value ?: false

    fun setRecurring(isRecurring: Boolean) {
        recurringLiveData.value = isRecurring
    }

    /** The selected slot as the visit body sends it, e.g. "09:00-13:00". */
    fun availableTimeRange() = selectedDate?.getTimeRange().orEmpty()

    /**
     * Keeps the days on the allowed week days, with only the durations that still have a time;
     * a day left with none is dropped.
     */
    fun filterOutSuspiciousHours(dates: List<AvailableDate>): List<AvailableDate> = dates
        .filter { weekDays.isEmpty() || it.dayOfWeek() in weekDays }
        .map { AvailableDate(it.durations.filter { duration -> duration.times.isNotEmpty() }, it.date) }
        .filter { it.durations.isNotEmpty() }

    fun buildCheckoutSummary(): CheckoutSummary {

        // Built fresh on each call from the current fields. When a date is selected but has no
        // available time, time becomes an empty string rather than the current time, because
        // orEmpty keeps the let result non-null.
        return CheckoutSummary(
            shouldRefreshTotal = isSubmitting,
            createVisitId = visitData?.let { it.hash ?: it.id?.toString() },
            isRecurring = isRecurring(),
            isPackage = false,
            isVertical = false,
            allowBnpl = false,
            isFlexi = isFlexible,
            currency = totalData?.currency.orEmpty(),
            selectedAvailableDatesList = listOfNotNull(selectedDate),
            totalWorkItems = totalData?.workItems?.map {
                // A missing price or line total becomes 0.0, and default is true only when the
                // source flag is exactly true, not null.
                TotalWorkItem(null, it.name, it.nameAr, it.default == true, it.price ?: 0.0, it.quantity, it.total ?: 0.0)
            }.orEmpty(),
            occurrences = 1,
            visitsNumber = 1,
            hoursNumber = getSelectedRate(),
            finalTotalAmount = totalData?.payableTotal ?: 0.0,
            serviceFee = 0.0,
            taxAmount = totalData?.taxAmount ?: 0.0,
            paymentToken = visitData?.paymentToken?.let { paymentToken ->
                PaymentToken(
                    paymentType = paymentToken.paymentType.orEmpty(),
                    token = paymentToken.token.orEmpty()
                )
            } ?: PaymentToken("", ""),
            subtotalAmount = totalData?.subtotalFee ?: 0.0,
            promoCode = totalData?.promoCode(),
            hash = visitData?.jobId?.toString(),
            total = Total(
                addressId = sessionState.findSelectedAddress()?.id,
                date = selectedDate?.date?.toString()
                    ?: LocalDate.now().toString(),
                // Without a selected date the current time is used
                time = selectedDate?.let { selected ->
                    selected.availableTime?.startTime?.formatHour().orEmpty()
                } ?: LocalTime.now().formatHour(),
                duration = getSelectedRate(),
                numSps = quantity,
                workItems = buildWorkItemData()
            ),
            productId = (if (isRecurring()) ProductId.RECURRING else ProductId.ONE_OFF)
                .value,
            serviceName = (if (isRecurring()) ServiceName.WEEKLY else ServiceName.ONE_OFF)
                .value,
            weeklyFrequency = 1,
            paymentType = (if (isRecurring()) PaymentType.POSTPAID else PaymentType.PREPAID)
                .type,
            serviceProvidersNumber = quantity
        )
    }

    /**
     * Selected items come first, in the order they were added, followed by the extras. Selected
     * items keep their own quantity, or 1.0 when it is null; each extra takes the selected
     * duration instead, so with a 3.0-hour slot every extra is sent with quantity 3.0.
     */
    fun buildWorkItemData(): ArrayList<WorkItem> {
        val stubList = arrayListOf<WorkItem>()

        selectedWorkItems.map { it.toWorkItemData(null) }.let { stubList.addAll(it) }
        extraWorkItems.map { it.toWorkItemData(getSelectedRate()) }
            .let { stubList.addAll(it) }

        return stubList
    }

    /**
     * Collects the description of every configured term that lists the current total's currency
     * and has both showOnCalendarScreen and showForCleaning set to true; a null currency list or
     * flag counts as not applying.
     */
    fun buildTermsText(): String {
        var text = ""
        val justCurrency = totalData?.currency.orEmpty()
        // Terms appear in the text in the order config returns them.
        config.getTermsAndConditions().forEach { termAndConditions ->
            val appliesToCurrency =
                termAndConditions.currencies?.contains(justCurrency) ?: false
            val appliesToCleaningCalendar =
                termAndConditions.showOnCalendarScreen?.let { it == true } ?: false
            val appliesToCleaning =
                termAndConditions.showForCleaning?.let { it == true } ?: false

            val shouldDisplay =
                appliesToCurrency && appliesToCleaningCalendar && appliesToCleaning
            if (shouldDisplay && termAndConditions.description != null) {
                text += "${termAndConditions.description?.getLocalizedText()}\n\n"
            }
        }
        // Each description was followed by a blank line, and trim removes the one after the last,
        // so matches A and B give A, a blank line, then B; with no match the result is empty.
        return text.trim()
    }
}

/** A work item as the total prices it: an extra item takes the visit's duration as its quantity. */
private fun WorkItemData.toWorkItemData(rate: Double?) = WorkItem(id ?: 0L, rate ?: quantity ?: 1.0, isDefault(), getPriceValue())
