/*
 * Loads the first page of past bookings and publishes each attempt through historyBookings as
 * loading, then success or error. Page size and whether cancelled bookings are shown come from
 * config strings read on every call.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import usecase.BookingsUseCases

private const val KEY_BOOKINGS_HISTORY_LIMIT = "bookings_history_limit"
private const val KEY_BOOKINGS_HISTORY_SHOW_CANCELLED = "bookings_history_show_cancelled"

class HistoryBookingsViewModel(
    private val bookingsUseCase: BookingsUseCases,
) : BaseViewModel() {

    val historyBookings = MutableLiveData<Resource<List<HistoryBookingData>>>()

    fun loadHistoryBookingsAsync() {
        // Always the first page
        val offset = (config.getRawString(KEY_BOOKINGS_HISTORY_LIMIT).toIntOrNull() ?: 20) * 0
        // A non-numeric value falls back to 20; for example "50" gives 50 and "abc" gives 20.
        val limit = config.getRawString(KEY_BOOKINGS_HISTORY_LIMIT).toIntOrNull() ?: 20
        launchAsync { getHistoryBookings(offset, limit) }
    }

    private suspend fun getHistoryBookings(offset: Int, limit: Int) {
        historyBookings.postLoading()
        runCatching {
            // Kotlin's toBoolean is true only for "true" in any letter case, so every other value
            // passes false.
            val respectBackendShowCancelledConfig =
                config.getRawString(KEY_BOOKINGS_HISTORY_SHOW_CANCELLED).toBoolean()
            val bookingResponse =
                bookingsUseCase.getHistoryBookings(offset, limit, respectBackendShowCancelledConfig)
            // A page without data holds no bookings.
            bookingResponse.data.orEmpty().let { data ->
                historyBookings.postSuccess(data)
            }
        }
            .onFailure { throwable: Throwable ->
                handleError(throwable = throwable) { getHistoryBookings(offset, limit) }
                // handleError gets a retry that repeats the same offset and limit, and the error
                // message is posted either way.
                historyBookings.postError(getErrorMessage(throwable))
            }
    }
}
