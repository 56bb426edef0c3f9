package app.booking

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.calendar2.CalendarDay
import app.common.mergeLoadingStates
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.mapper.toAvailableDates
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.booking.model.AvailableDate
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.domain.model.region.WorkItemData
import support.SingleLiveEvent
import usecase.BookingUseCases
import usecase.RegionUseCases

class BookingViewModel(
    private val bookingUseCase: BookingUseCases,
    private val regionUseCase: RegionUseCases
) : BaseViewModel() {

    val serviceProviders = MutableLiveData<Resource<List<ServiceProviderData>>>()
    val total = MutableLiveData<Resource<TotalData>>()
    val createVisitChannel = SingleLiveEvent<Resource<CreateVisitData>>()
    val createFlexiVisitChannel = SingleLiveEvent<Resource<CreateFlexiVisitData>>()
    val paymentToken = SingleLiveEvent<Resource<PaymentTokenData>>()
    val availability = MutableLiveData<Resource<List<AvailableDate>>>()
    val selectedDates = MutableLiveData<List<SelectedAvailableDate>>()
    val workItems = MutableLiveData<Resource<List<WorkItemData>>>()
    private var workItemsLoaded: Boolean = false
    var pendingSelection: CalendarDay? = null
    var discountAmount: Double? = null
    var selectedDateList: List<SelectedAvailableDate> = emptyList()

    // -------- Actors (تغليف الأكشنز) --------
    private val createVisitActor =
        createFlow<CreateVisitBody> { body -> createVisit(body) }
    private val createFlexiVisitActor =
        createFlow<CreateFlexiVisitBody> { body -> createFlexiVisit(body) }
    private val createPackageActor =
        createFlow<CreatePackageVisitBody> { body -> createPackageVisit(body) }
    private val rescheduleVisitActor =
        createFlow<RescheduleVisitBody> { body -> rescheduleVisit(body) }

    // إعادة الجدولة
    var currentVisitId: String = ""
    var onlyBookableItems: Boolean = false
    var regionCode: String = ""
    private var recentProvidersLoaded: Boolean = false
    var minSelectedDates: Int = 1


    init {
        // Every Resource stream is passed here. selectedDates holds no Resource and is left out.
        mergeLoadingStates(
            isProcessing,
            serviceProviders,
            total,
            createVisitChannel,
            createFlexiVisitChannel,
            availability,
            workItems,
            paymentToken
        )
    }

    // ---------- حالة ----------
    val isTotalValid: Boolean
        get() = total.value?.data?.hasPromotion == true

    /**
     * This is false when the list is null or holds only default items.
     */
    val hasAvailableWorkItem: Boolean
        get() = workItems.value?.data?.any { !it.isDefault } == true

    /**
     * A null selectedDates counts as zero dates. With the default minimum of 1, this stays false
     * until a date is chosen. A minimum of 0 always passes.
     */
    fun hasMinimumSelectedDates(): Boolean {
        val min = minSelectedDates
        val count = selectedDates.value?.size ?: 0
        return count >= min
    }

    fun refreshRecentServiceProviders(workItems: List<TotalWorkItem>) {
        // The flag is set only after a non-null success, so a failed call or null data lets the
        // next refresh try again.
        if (!recentProvidersLoaded) launchAsync { getRecentServiceProviders(workItems) }
    }

    // ---------- Calls ----------
    suspend fun getWorkItems(regionCode: String) {
        postLoading(workItems)
        try {
            // Null data posts nothing further, so the stream stays in its loading state and
            // workItemsLoaded is left unchanged.
            regionUseCase.getWorkItems(regionCode).data?.let {
                postSuccess(workItems, it)
                workItemsLoaded = true
            }
        } catch (ex: Throwable) {
            // handleError gets a lambda that repeats this same call with the same region code.
            handleError(ex) { getWorkItems(regionCode) }
            // Any code that parses to zero, such as "0" or "00", posts the error without a
            // message. Other codes, including non-numeric ones, carry the message built from the
            // exception.
            if (regionCode.toIntOrNull() == 0) workItems.postError()
            else workItems.postError(getErrorMessage(ex))
        }
    }

    suspend fun getTotal(body: TotalBody) {
        postLoading(total)
        try {
            bookingUseCase.getTotal(body).data?.let { postSuccess(total, it) }
        } catch (ex: Throwable) {
            handleError(ex) { getTotal(body) }
            total.postError(getErrorMessage(ex))
        }
    }

    suspend fun getRecentServiceProviders(workItems: List<TotalWorkItem>) {
        postLoading(serviceProviders)
        try {
            // ServiceProviderBody is given the filtered list only when onlyBookableItems is true.
            // Otherwise it gets the full list.
            val serviceProviderBody = if (onlyBookableItems) {
                val filtered = workItems.filter { wi ->
                    (wi.isDefault && regionCode.isEmpty()) || regionCode.isNotEmpty()
                }
                ServiceProviderBody(filtered)
            } else ServiceProviderBody(workItems)

            val result = bookingUseCase.getRecentServiceProviders(serviceProviderBody).data
            result?.let {
                postSuccess(serviceProviders, it)
                recentProvidersLoaded = true
            }
        } catch (e: Throwable) {
            handleError(e) { getRecentServiceProviders(workItems) }
            serviceProviders.postError(getErrorMessage(e))
        }
    }

    suspend fun getServiceProviderAvailability(parameters: AvailabilityParameters) {
        postLoading(availability)
        try {
            bookingUseCase.getServiceProviderAvailability(parameters).data?.let {
                postSuccess(availability, toAvailableDates(it))
            }
        } catch (ex: Throwable) {
            handleError(ex) { getServiceProviderAvailability(parameters) }
            availability.postError(getErrorMessage(ex))
        }
    }

    suspend fun createVisit(body: CreateVisitBody) {
        postLoading(createVisitChannel)
        try {
            bookingUseCase.createVisit(body).data?.let { postSuccess(createVisitChannel, it) }
        } catch (ex: Throwable) {
            handleError(ex) { createVisit(body) }
            createVisitChannel.postError(getErrorMessage(ex))
        }
    }

    suspend fun createPackageVisit(body: CreatePackageVisitBody) {
        // Package visits share createVisitChannel with createVisit, so observers cannot tell the
        // two results apart.
        postLoading(createVisitChannel)
        try {
            bookingUseCase.createPackageVisit(body).data?.let {
                postSuccess(createVisitChannel, it)
            }
        } catch (ex: Throwable) {
            handleError(ex) { createPackageVisit(body) }
            createVisitChannel.postError(getErrorMessage(ex))
        }
    }

    @VisibleForTesting
    suspend fun rescheduleVisit(body: RescheduleVisitBody) {
        // The result is posted to paymentToken, not to a visit channel. The call uses
        // currentVisitId, which must be set before this runs, or it goes out as "".
        postLoading(paymentToken)
        try {
            bookingUseCase.rescheduleVisit(currentVisitId, body).data?.let {
                postSuccess(paymentToken, it)
            }
        } catch (ex: Throwable) {
            handleError(ex) { rescheduleVisit(body) }
            paymentToken.postError(getErrorMessage(ex))
        }
    }

    private suspend fun createFlexiVisit(body: CreateFlexiVisitBody) {
        postLoading(createFlexiVisitChannel)
        try {
            // This call uses the regionCode property, so it must be set before the actor is
            // triggered.
            bookingUseCase.createFlexiVisit(regionCode, body).data?.let {
                postSuccess(createFlexiVisitChannel, it)
            }
        } catch (ex: Throwable) {
            handleError(ex) { createFlexiVisit(body) }
            createFlexiVisitChannel.postError(getErrorMessage(ex))
        }
    }
}
