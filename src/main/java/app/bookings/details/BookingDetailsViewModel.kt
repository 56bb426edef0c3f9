/*
 * Keeps the state of a booking-details screen by loading booking details, customer data and
 * support tickets into LiveData holders of Resource. Each fetch posts loading first, then success
 * or error. Failures go to handleError with a lambda that re-runs the same fetch, and the error
 * message is posted afterwards. Derived properties read the current bookingDetails value, so until
 * a result is set they fall back to defaults such as 0, an empty string, ONE_TIME or false.
 * canRescheduleVisit combines these with a config flag and a time window.
 */
package app.bookings.details

import androidx.lifecycle.MutableLiveData
import app.common.containsAnyCommon
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import booking.BookingDateTime
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.bookings.fromValue
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import usecase.BookingsUseCases
import usecase.CustomerUseCases
import usecase.RalroLorUseCase
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

class BookingDetailsViewModel(
    private val bookingsUseCase: BookingsUseCases,
    private val ralroLorUseCase: RalroLorUseCase,
    private val customerUseCase: CustomerUseCases,

    ) : BaseViewModel() {
    val bookingDetails =
        MutableLiveData<Resource<BookingDetailsData>>()

    /**
     * Set to true only on a successful non-null details response; nothing here sets it back to
     * false.
     */
    var hasBookingDetails: Boolean = false

    val customerData = MutableLiveData<Resource<CustomerData>>()

    val supportTickets = MutableLiveData<Resource<List<SupportTicketData>>>()


    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()

    var bookingItems = listOf<BookingDateTime>()

    var isFirstLoad = true


    /**
     * A null data field posts no success, so the holder keeps its loading state.
     */
    suspend fun fetchCustomerData() {
        customerData.postLoading()
        try {
            val response = customerUseCase.fetchCustomer().data
            if (response != null) {
                customerData.postSuccess(response)
            }
        } catch (e: Exception) {
            handleError(e) {
                fetchCustomerData()
            }
            customerData.postError(e.getErrorMessage())
        }
    }


    var lastError: String? = null


    /**
     * Returns false early unless the reschedule_visits_enabled config string parses to true, the
     * visit is a package and its status is ASSIGNED.
     */
    val canRescheduleVisit: Boolean
        get() {
            if (config.getRawString("reschedule_visits_enabled").toBoolean().not() ||
                visitType != VisitType.PACKAGE ||
                isVisitAssigned.not()
            ) {
                return false
            }
            // A count string that is missing or does not parse to exactly 1 makes this false.
            val isSingleSps = if (visitType == VisitType.PACKAGE) {
                bookingDetails.value?.data?.packageDetails?.spsCount?.toIntOrNull() == 1
            } else {
                bookingDetails.value?.data?.visit?.cNumSps?.toIntOrNull() == 1
            }
            // visitTitle is read as epoch seconds; a missing or non-numeric value makes the result
            // false.
            val visitTimeEpoch = bookingDetails.value?.data?.visitTitle?.toLongOrNull()
                ?: return false

            // The window uses local now with the current offset. A visit exactly 24 hours away is
            // one second below the minimum and is excluded. One 3 days away is included, and one
            // exactly 7 days away is still included.
            val maxEligibleTime = LocalDateTime.now().plusDays(7L).toEpochSecond(OffsetDateTime.now().offset)
            val minEligibleTime = LocalDateTime.now().plusDays(1L).toEpochSecond(OffsetDateTime.now().offset) + 1

            return isSingleSps && (visitTimeEpoch in minEligibleTime..maxEligibleTime) && isVerticalSupported
        }


    suspend fun getDetailsBooking(bookingsId: Int) {
        bookingDetails.postLoading()
        try {
            val response = bookingsUseCase.getBookingDetails(bookingsId).data
            if (response != null) {
                bookingDetails.postSuccess(response)
                hasBookingDetails = true
            }

        } catch (e: Throwable) {
            handleError(e) {
                getDetailsBooking(bookingsId) // Recursively retry with the same bookingsId
            }
            bookingDetails.postError(e.getErrorMessage())
        }
    }

    suspend fun getSupportTickets() {
        supportTickets.postLoading()
        try {
            val newTickets = ralroLorUseCase.fetchTickets()
            supportTickets.postSuccess(newTickets)

        } catch (e: Throwable) {
            handleError(e) { getSupportTickets() }
            supportTickets.postError(e.getErrorMessage())
        }
    }


    /**
     * Falls back to 0 when the details or the service provider are absent.
     */
    val spId: Int
        get() = bookingDetails.value?.data?.spDetails?.serviceProviderId ?: 0

    val visitId: String
        get() = bookingDetails.value?.data?.visit?.id ?: ""

    val visitType: VisitType
        get() = bookingDetails.value?.data?.visitType ?: VisitType.ONE_TIME

    /**
     * Returns false as soon as any configured vertical's flattened sub-vertical IDs share an ID
     * with the package's work-item filters. Returns true when none do, including when there are no
     * verticals.
     */
    val isVerticalSupported: Boolean
        get() {
            val verticals = config.getVerticals()
            for (vertical in verticals) {
                val flattenSubVerticalIds = vertical.flattenSubVerticalIds()
                val workItemFilters: List<Int?>? =
                    bookingDetails.value?.data?.packageDetails?.workitemFilters
                if (flattenSubVerticalIds.containsAnyCommon(workItemFilters)) {
                    return false
                }
            }
            return true
        }

    val isSpActive: Boolean
        get() = bookingDetails.value?.data?.spDetails?.isServiceProviderFavorite ?: false

    /**
     * A null status gives false; otherwise the raw status is mapped through fromValue.
     */
    val isVisitAssigned: Boolean
        get() {
            val visitStatus = bookingDetails.value?.data?.visit?.status
            return visitStatus != null && fromValue(visitStatus) == VisitStatus.ASSIGNED
        }

    val isVisitCancelled: Boolean
        get() {
            val visitStatus = bookingDetails.value?.data?.visit?.status
            return visitStatus != null && fromValue(visitStatus) == VisitStatus.CANCELLED
        }
}
