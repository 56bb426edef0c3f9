/*
 * Backs the booking-cancellation screen by building the confirmation text and running four suspend
 * calls against the bookings use cases, each reporting through its own LiveData. Every call
 * follows the same order: it posts loading, awaits the use case, and posts the response payload as
 * success. On failure it hands the error and a lambda that reruns the call to handleError, then
 * posts an error message. Visit cancellation and its fee lookup use one pair of LiveData, and job
 * cancellation and job fee lookup use another.
 */
package app.bookings

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.connectivity.PriceFormatter
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.CancelBookingData
import com.synolin.consumer.domain.model.bookings.CancellationFeeData
import com.synolin.consumer.domain.model.bookings.VisitType
import usecase.BookingsUseCases

class CancelBookingViewModel constructor(
    val bookingsUseCase: BookingsUseCases
) : BaseViewModel() {

    /**
     * Result of cancelling a single visit; cancelFeesResult below holds that visit's fee lookup.
     */
    val cancelVisitResult = MutableLiveData<Resource<Any>>()
    val cancelFeesResult = MutableLiveData<Resource<CancellationFeeData>>()
    /**
     * Job counterparts of the two visit results above.
     */
    val cancelJobResult = MutableLiveData<Resource<Any>>()
    val jobCancelFeesResult = MutableLiveData<Resource<CancellationFeeData>>()

    /**
     * Picks the text first by whether a fee applies, then by visit type; isJob only changes the
     * text for PACKAGE without a fee and for RECURRING, and cancellationFees is only read for
     * PACKAGE with a fee.
     */
    fun buildCancelMessage(
        visitType: VisitType,
        hasFee: Boolean,
        cancellationFees: CancellationFeeData?,
        isJob: Boolean
    ): String {
        return if (!hasFee) {
            // Any visit type other than the three listed falls back to the plain visit message, in
            // both the fee and no-fee branches.
            when (visitType) {
                VisitType.ONE_TIME -> resourceProvider.getString(R.string.bookings_cancel_visit_message)
                VisitType.PACKAGE -> if (isJob) {
                    resourceProvider.getString(R.string.bookings_cancel_package_job_message)
                } else {
                    resourceProvider.getString(R.string.bookings_cancel_package_message)
                }
                VisitType.RECURRING -> if (isJob) {
                    resourceProvider.getString(R.string.bookings_cancel_recurring_job_message)
                } else {
                    resourceProvider.getString(R.string.bookings_cancel_recurring_visit_message)
                }
                else -> resourceProvider.getString(R.string.bookings_cancel_visit_message)
            }
        } else {
            when (visitType) {
                VisitType.ONE_TIME -> resourceProvider.getString(R.string.bookings_cancel_visit_fees_message)
                VisitType.PACKAGE -> {
                    // With no fee data the amount falls back to "0"; this is the only case that
                    // puts an amount into the text, using the context's formatted getString.
                    val priceStr = cancellationFees?.amount ?: "0"
                    val currency = cancellationFees?.currency ?: ""
                    val formatted = PriceFormatter.formatPriceString(priceStr, currency)
                    resourceProvider.context.getString(R.string.bookings_applied_cancellation_fees_message, formatted)
                }
                VisitType.RECURRING -> if (isJob) {
                    resourceProvider.getString(R.string.bookings_cancel_recurring_fees_job_message)
                } else {
                    resourceProvider.getString(R.string.bookings_cancel_recurring_fees_visit_message)
                }
                else -> resourceProvider.getString(R.string.bookings_cancel_visit_message)
            }
        }
    }

    suspend fun cancelVisit(bookingId: String) {
        cancelVisitResult.postLoading()
        try {
            // Every call sends cancellationFeesApproved = true, whatever fee was shown.
            val response = bookingsUseCase.cancelBooking(bookingId, CancelBookingData(cancellationFeesApproved = true))
            // A null message posts no success, so the loading state stays the last value posted.
            response.message?.let {
                cancelVisitResult.postSuccess(it)
            }
        } catch (error: Throwable) {
            // The lambda reruns this same call with the same id; the error state is posted only
            // after handleError returns.
            handleError(error) { cancelVisit(bookingId) }
            cancelVisitResult.postError(getErrorMessage(error))
        }
    }

    /**
     * Takes the numeric booking key, whereas the cancel calls take the string booking id.
     */
    suspend fun getCancellationFees(bookingKey: Int) {
        cancelFeesResult.postLoading()
        try {
            val response = bookingsUseCase.getCancellationFees(bookingKey)
            response.data?.let {
                cancelFeesResult.postSuccess(it)
            }
        } catch (error: Throwable) {
            handleError(error) { getCancellationFees(bookingKey) }
            cancelFeesResult.postError(getErrorMessage(error))
        }
    }

    suspend fun cancelJob(bookingId: String) {
        cancelJobResult.postLoading()
        try {
            // Unlike cancelVisit, this also sets cancelAll = true.
            val response = bookingsUseCase.cancelJob(bookingId, CancelBookingData(cancelAll = true, cancellationFeesApproved = true))
            response.message?.let {
                cancelJobResult.postSuccess(it)
            }
        } catch (error: Throwable) {
            handleError(error) { cancelJob(bookingId) }
            cancelJobResult.postError(getErrorMessage(error))
        }
    }

    suspend fun getJobCancellationFees(bookingKey: Int) {
        jobCancelFeesResult.postLoading()
        try {
            val response = bookingsUseCase.getJobCancellationFees(bookingKey)
            response.data?.let {
                jobCancelFeesResult.postSuccess(it)
            }
        } catch (error: Throwable) {
            handleError(error) { getJobCancellationFees(bookingKey) }
            jobCancelFeesResult.postError(getErrorMessage(error))
        }
    }
}
