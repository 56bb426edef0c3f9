package app.booking

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.calendar2.CalendarDay
import app.common.mergeLoadingStates
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.mapper.toAvailableDates
import app.observers.availabilityDaysCount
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

    /**
     * Filled by getRecentServiceProviders, which posts loading first and then either success or an
     * error message.
     */
    val serviceProviders = MutableLiveData<Resource<List<ServiceProviderData>>>()
    /**
     * Read by isTotalValid, so it reports false until a total with a promotion has been posted
     * here.
     */
    val total = MutableLiveData<Resource<TotalData>>()
    /**
     * Both createVisit and createPackageVisit post here, so an observer sees the results of
     * standard and package bookings on this one holder.
     */
    val createVisitChannel = SingleLiveEvent<Resource<CreateVisitData>>()
    val createFlexiVisitChannel = SingleLiveEvent<Resource<CreateFlexiVisitData>>()
    /**
     * Carries the result of rescheduleVisit: the rescheduled visit comes back as PaymentTokenData.
     */
    val paymentToken = SingleLiveEvent<Resource<PaymentTokenData>>()
    val availability = MutableLiveData<Resource<List<AvailableDate>>>()
    /**
     * hasMinimumSelectedDates counts this LiveData, not selectedDateList, so a selection only
     * counts once it is posted or set here.
     */
    val selectedDates = MutableLiveData<List<SelectedAvailableDate>>()
    val workItems = MutableLiveData<Resource<List<WorkItemData>>>()
    private var workItemsLoaded: Boolean = false
    var pendingSelection: CalendarDay? = null
    var discountAmount: Double? = null
    var selectedDateList: List<SelectedAvailableDate> = emptyList()

    // -------- Actors (تغليف الأكشنز) --------
    private val createVisitActor =
        createFlow<CreateVisitBody> { body -> createVisit(body) }
    /**
     * Each actor wraps one suspend call; the public entry points below hand it a body with trySend
     * rather than launching the call directly.
     */
    private val createFlexiVisitActor =
        createFlow<CreateFlexiVisitBody> { body -> createFlexiVisit(body) }
    private val createPackageActor =
        createFlow<CreatePackageVisitBody> { body -> createPackageVisit(body) }
    private val rescheduleVisitActor =
        createFlow<RescheduleVisitBody> { body -> rescheduleVisit(body) }

    // إعادة الجدولة
    var currentVisitId: String = ""
    /**
     * When true, getRecentServiceProviders filters the work items it sends, using regionCode to
     * decide which ones stay.
     */
    var onlyBookableItems: Boolean = false
    var regionCode: String = ""
    /** The flexi package's job that createFlexiVisit adds a visit to. */
    var bookingId: String = ""
    /**
     * Set only after a non-null provider list arrives, so a failed or empty response lets
     * refreshRecentServiceProviders ask again.
     */
    private var recentProvidersLoaded: Boolean = false
    /**
     * Defaults to 1, so an empty or never-set selectedDates fails hasMinimumSelectedDates until a
     * date is picked.
     */
    var minSelectedDates: Int = 1
    /** The visit's length in hours, when the screen was given one; null lets every length show. */
    var visitDuration: Double? = null
    /** Set once the visit screen's calendar is laid out. */
    var calendarReady: Boolean = false


    init {
        // Joins the loading states of the seven resource holders into isProcessing; selectedDates
        // is not one of them.
        isProcessing.mergeLoadingStates(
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
     * True when at least one work item is not the default one; a missing list or a list of only
     * default items gives false.
     */
    val hasAvailableWorkItem: Boolean
        get() = workItems.value?.data?.any { !it.isDefault() } == true

    fun hasMinimumSelectedDates(): Boolean {
        val min = minSelectedDates
        // A null selectedDates counts as 0, so with min 1 the check returns false; with two dates
        // and min 2 it returns true.
        val count = selectedDates.value?.size ?: 0
        return count >= min
    }

    fun refreshRecentServiceProviders(workItems: List<TotalWorkItem>) {
        // Skipped once providers have loaded, so repeat calls after a success do not fetch again.
        if (!recentProvidersLoaded) launchAsync { getRecentServiceProviders(workItems) }
    }

    fun createNewBooking(body: CreateVisitBody) = createVisitActor.trySend(body)

    fun onCreateFlexi(body: CreateFlexiVisitBody) = createFlexiVisitActor.trySend(body)

    fun onRescheduleVisit(visitId: String, body: RescheduleVisitBody) {
        // The id is stored before the body is queued because rescheduleVisit reads currentVisitId
        // when it runs instead of taking it as a parameter.
        currentVisitId = visitId
        rescheduleVisitActor.trySend(body)
    }

    /** The calendar's free days for the selected address (or the current location), as the package screen asks. */
    fun loadAvailableDates() {
        // A selected address takes priority; the location is only used when no address is
        // selected.
        val address = sessionState.findSelectedAddress()
        val location = sessionState.getLocationDetails()
        // visitDuration fills two slots, and latitude and longitude are sent only when there is no
        // address id, so exactly one of address id or coordinates describes the place.
        launchAsync(ServiceProviderAvailabilityAction(this, AvailabilityParameters(
            address?.id, null, visitDuration, visitDuration, null, availabilityDaysCount(config), null, null, null,
            if (address == null) location.latitude else null, if (address == null) location.longitude else null
        ))::invoke)
    }

    // ---------- Calls ----------
    suspend fun getWorkItems(regionCode: String) {
        workItems.postLoading()
        try {
            // Success is posted only when the response has data; with null data nothing follows
            // the loading post.
            regionUseCase.getWorkItems(regionCode).data?.let {
                workItems.postSuccess(it)
                workItemsLoaded = true
            }
        } catch (ex: Throwable) {
            // The block handed to handleError repeats the same request with the same region code.
            handleError(ex) { getWorkItems(regionCode) }
            // A code that parses to zero, such as "0", posts an error without a message; any other
            // code, such as "12" or "abc", posts the message from the exception.
            if (regionCode.toIntOrNull() == 0) workItems.postError()
            else workItems.postError(getErrorMessage(ex))
        }
    }

    suspend fun getTotal(body: TotalBody) {
        total.postLoading()
        try {
            // As with the other calls, a null data field posts no success.
            bookingUseCase.getTotal(body).data?.let { total.postSuccess(it) }
        } catch (ex: Throwable) {
            handleError(ex) { getTotal(body) }
            total.postError(getErrorMessage(ex))
        }
    }

    suspend fun getRecentServiceProviders(workItems: List<TotalWorkItem>) {
        serviceProviders.postLoading()
        try {
            // The regionCode here is the property, while workItems is the parameter, which shadows
            // the LiveData field of the same name.
            val serviceProviderBody = if (onlyBookableItems) {
                val filtered = workItems.filter { wi ->
                    (wi.default && regionCode.isEmpty()) || regionCode.isNotEmpty()
                }
                ServiceProviderBody(filtered)
            } else ServiceProviderBody(workItems)

            val result = bookingUseCase.getRecentServiceProviders(serviceProviderBody).data
            result?.let {
                serviceProviders.postSuccess(it)
                recentProvidersLoaded = true
            }
        } catch (e: Throwable) {
            // Passes the same unfiltered list again, so the filter is reapplied with whatever
            // onlyBookableItems and regionCode hold at retry time.
            handleError(e) { getRecentServiceProviders(workItems) }
            serviceProviders.postError(getErrorMessage(e))
        }
    }

    suspend fun getServiceProviderAvailability(parameters: AvailabilityParameters) {
        availability.postLoading()
        try {
            bookingUseCase.getServiceProviderAvailability(parameters).data?.let {
                // Converts the raw availability response with toAvailableDates before posting it,
                // so observers receive AvailableDate items.
                availability.postSuccess(toAvailableDates(it))
            }
        } catch (ex: Throwable) {
            handleError(ex) { getServiceProviderAvailability(parameters) }
            availability.postError(getErrorMessage(ex))
        }
    }

    suspend fun createVisit(body: CreateVisitBody) {
        createVisitChannel.postLoading()
        try {
            bookingUseCase.createVisit(body).data?.let { createVisitChannel.postSuccess(it) }
        } catch (ex: Throwable) {
            handleError(ex) { createVisit(body) }
            createVisitChannel.postError(getErrorMessage(ex))
        }
    }

    suspend fun createPackageVisit(body: CreatePackageVisitBody) {
        // Shares createVisitChannel with createVisit, so both booking flows report through the
        // same observer.
        createVisitChannel.postLoading()
        try {
            bookingUseCase.createPackageVisit(body).data?.let {
                createVisitChannel.postSuccess(it)
            }
        } catch (ex: Throwable) {
            handleError(ex) { createPackageVisit(body) }
            createVisitChannel.postError(getErrorMessage(ex))
        }
    }

    @VisibleForTesting
    suspend fun rescheduleVisit(body: RescheduleVisitBody) {
        paymentToken.postLoading()
        try {
            // Uses currentVisitId as it stands when this runs; onRescheduleVisit sets it just
            // before queuing the body.
            bookingUseCase.rescheduleVisit(currentVisitId, body).data?.let {
                paymentToken.postSuccess(it)
            }
        } catch (ex: Throwable) {
            // Retries with the same body, and the retry reads currentVisitId again.
            handleError(ex) { rescheduleVisit(body) }
            paymentToken.postError(getErrorMessage(ex))
        }
    }

    suspend fun createFlexiVisit(body: CreateFlexiVisitBody) {
        createFlexiVisitChannel.postLoading()
        try {
            // This call uses the bookingId property, so it must be set before the actor is
            // triggered.
            bookingUseCase.createFlexiVisit(bookingId, body).data?.let {
                createFlexiVisitChannel.postSuccess(it)
            }
        } catch (ex: Throwable) {
            handleError(ex) { createFlexiVisit(body) }
            // Failures post the exception's message, the same way the other calls in this class
            // do.
            createFlexiVisitChannel.postError(getErrorMessage(ex))
        }
    }
}
