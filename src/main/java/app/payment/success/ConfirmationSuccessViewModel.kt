/*
 * Fetches future bookings through the use case and publishes loading, success or error into
 * bookingsLiveData. hasLoadedBookings is set only after a success with data, so loadFutureBookings
 * fetches until then and afterwards just re-posts the cached value.
 */
package app.payment.success

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import usecase.BookingsUseCases

class ConfirmationSuccessViewModel(
    private val bookingsUseCase: BookingsUseCases
) : BaseViewModel() {

    val bookingsLiveData = MutableLiveData<Resource<List<FutureBookingData>>>()
    /** The booking's work item ids (the workItemFilters argument), which the terms filter on. */
    var futureBookings: List<Int>? = null
    var isCleaning = false

    var hasLoadedBookings = false
    @set:JvmName("setIsLoading") // BaseViewModel.setLoading has the setter's JVM name
    var isLoading: Boolean = false

    var upcomingPeriod: String? = null


    @VisibleForTesting
    suspend fun getFutureBookings(upcomingPeriod: String) {
        bookingsLiveData.postLoading()
        try {
            val bookings = bookingsUseCase.getFutureBookings(upcomingPeriod)
            // Null data posts nothing more, leaving the live data in its loading state and the
            // flag false.
            bookings.data?.let {
                bookingsLiveData.postSuccess(it)
                hasLoadedBookings = true
            }
        } catch (e: Throwable) {
            handleError(e) {
                getFutureBookings(upcomingPeriod)
            }
            // The error is posted after handleError runs, however it handles the retry lambda.
            bookingsLiveData.postError(e.getErrorMessage())
        }
    }



    fun loadFutureBookings() {
        val period = config.getRawString("bookings_upcoming_period")

        if(!hasLoadedBookings) {
            launchAsync { getFutureBookings(period) }
        } else {
            // Re-emits the current value so observers run again
            bookingsLiveData.value = bookingsLiveData.value
        }
    }

}
