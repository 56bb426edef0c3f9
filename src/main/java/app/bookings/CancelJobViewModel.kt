/*
 * Loads booking details for cancelling a job and answers status, visit id and type queries.
 * getDetailsBooking posts loading, then success or error, into bookingDetails. The getters read
 * bookingDetails.value, so they give null or defaults until a load succeeds.
 */
package app.bookings

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import booking.BookingDateTime
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData
import usecase.BookingsUseCases

class CancelJobViewModel(private val bookingsUseCase: BookingsUseCases) : BaseViewModel() {
    val bookingDetails = MutableLiveData<Resource<BookingDetailsData>>()
    val bookingItems = MutableLiveData<List<BookingDateTime>>()
    /**
     * When set, this id takes precedence over the visit job id from the loaded details in
     * getVisitId.
     */
    var cachedVisitId: String? = null
    var bookingId = "-1"

    fun getVisitStatus(): String? {
        return bookingDetails.value?.data?.visitStatus
    }

    fun getVisitId(): String? {
        return cachedVisitId ?: bookingDetails.value?.data?.visit?.jobId
    }

    fun getVisitType(): VisitType {
        // Falls back to PACKAGE when no details are loaded, so isRecurring is false before a load.
        return bookingDetails.value?.data?.visitType ?: VisitType.PACKAGE
    }

    fun isRecurring(): Boolean {
        return getVisitType() == VisitType.RECURRING
    }

    suspend fun getDetailsBooking(bookingId: Int) {
        bookingDetails.postLoading()
        try {
            val result = bookingsUseCase.getDetailsBooking(bookingId)
            // If the result carries no data, nothing further is posted and the loading state stays
            // in place.
            result.data?.run { bookingDetails.postSuccess(this) }
        } catch (throwable: Throwable) {
            // The lambda lets the error handler retry the request
            handleError(throwable) { getDetailsBooking(bookingId) }
            bookingDetails.postError(getErrorMessage(throwable))
        }
    }
}
