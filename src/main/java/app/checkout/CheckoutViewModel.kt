package app.checkout

import androidx.lifecycle.MutableLiveData
import support.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentToken
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.booking.model.Total
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.booking.ProductId
import com.synolin.consumer.domain.model.booking.ServiceName
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.region.WorkItemData
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Holds the checkout screen state and turns it into a CheckoutSummary. The summary fields not
 * backed by state here are fixed at single-visit values.
 */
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
    var isSubmitting: Boolean = false
    var selectedDate: SelectedAvailableDate? = null

    val submitEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<Void>()
    val recurringLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val selectedWorkItems = linkedSetOf<WorkItemData>()

    /**
     * Falls back to 1.0 when no date is selected. The same value feeds totalDuration, the Total
     * quantity and the rate given to extra work items.
     */
    fun getSelectedRate() = selectedDate?.duration ?: 1.0
    /**
     * Counts as false until recurringLiveData has been set.
     */
    fun isRecurring() = recurringLiveData.value ?: false

    /**
     * Recurrence chooses productId, serviceName and scheduleType together: recurring gives
     * RECURRING, WEEKLY and POSTPAID, otherwise ONE_OFF, ONE_OFF and PREPAID. Missing totals
     * become 0.0, and a missing payment token becomes two empty strings. visitKey prefers the hash
     * over the id.
     */
    fun buildCheckoutSummary(): CheckoutSummary {

        return CheckoutSummary(
            isSubmitting = isSubmitting,
            visitKey = visitData?.let { it.hash ?: it.id?.toString() },
            isRecurring = isRecurring(),
            isExtensionVisit = false,
            isEditCheckout = false,
            isFreeWeek = false,
            isFlexiVisit = isFlexible,
            currency = totalData?.currency.orEmpty(),
            dateList = selectedDate?.toDateList() ?: emptyList(),
            selectWorkItems = totalData?.workItems?.map { it.toTotalWorkItem() }.orEmpty(),
            frequency = 1,
            numberOfWeeks = 1,
            totalDuration = getSelectedRate(),
            payableTotal = totalData?.payableTotal ?: 0.0,
            paymentGateway = 0.0,
            tax = totalData?.tax ?: 0.0,
            paymentToken = visitData?.paymentToken?.let { paymentToken ->
                PaymentToken(
                    paymentType = paymentToken.paymentType.orEmpty(),
                    token = paymentToken.token.orEmpty()
                )
            } ?: PaymentToken("", ""),
            subTotalPrice = totalData?.subtotalFee ?: 0.0,
            promoCode = totalData?.promoCode(),
            jobId = visitData?.jobId,
            myCheckoutTotal = Total(
                addressId = sessionState.selectedAddress?.id,
                date = selectedDate?.date?.toPickerDateFormat()
                    ?: LocalDate.now().toPickerDateFormat(),
                // Without a selected date the current time is used
                endTime = selectedDate?.let { selected ->
                    selected.availableTime?.endTime?.formatTimeToString().orEmpty()
                } ?: LocalTime.now().formatTimeToString(),
                quantity = getSelectedRate(),
                quantityQuantity = quantity,
                workItemData = buildWorkItemData()
            ),
            productId = (if (isRecurring()) ProductId.RECURRING else ProductId.ONE_OFF)
                .value,
            serviceName = (if (isRecurring()) ServiceName.WEEKLY else ServiceName.ONE_OFF)
                .value,
            initialSchedule = 1,
            scheduleType = (if (isRecurring()) PaymentType.POSTPAID else PaymentType.PREPAID)
                .type,
            weeklyVisitCount = quantity,
            weeklyAlternative = false,
            scheduleId = null
        )
    }

    /**
     * Selected items come first, in the order they were added to the linked set, and carry a null
     * rate. Extra items follow and carry the selected rate.
     */
    fun buildWorkItemData(): ArrayList<WorkItemData?> {
        val stubList = arrayListOf<WorkItemData?>()

        selectedWorkItems.map { it.toWorkItemData(null) }.let { stubList.addAll(it) }
        extraWorkItems.map { it.toWorkItemData(getSelectedRate()) }
            .let { stubList.addAll(it) }

        return stubList
    }

    /**
     * A term is shown only when its currencies include the total's currency and both display flags
     * are true. A null list or flag counts as false.
     */
    fun buildTermsText(): String {
        var text = ""
        val justCurrency = totalData?.currency.orEmpty()
        config.termAndConditions?.forEach { termAndConditions ->
            val appliesToCurrency =
                termAndConditions.currencies?.contains(justCurrency) ?: false
            val appliesToCleaningCalendar =
                termAndConditions.showOnCalendarScreen?.let { it == true } ?: false
            val appliesToCleaning =
                termAndConditions.showForCleaning?.let { it == true } ?: false

            val shouldDisplay =
                appliesToCurrency && appliesToCleaningCalendar && appliesToCleaning
            if (shouldDisplay) {
                // Each block ends with a blank line. The trim below removes the trailing one, so
                // with no matching terms the result is an empty string.
                text += "${termAndConditions.description?.value()}\n\n"
            }
        }
        return text.trim()
    }
}
