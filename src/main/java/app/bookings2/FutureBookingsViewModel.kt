/*
 * Loads future and flexi bookings through the use case, gives each booking a service type name
 * from config, and posts them as LiveData resources. Each load also drives one status flag: future
 * bookings drive calendarReadStatus and flexi bookings drive calendarWriteStatus. bookingsState
 * merges the two and takes a flag's value only after the other flag is already Success. Failures
 * go to handleError with a retry action that repeats the same fetch.
 */
package app.bookings2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.containsAnyCommon
import app.common.getLocalizedText
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.common.setIfChanged
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import usecase.BookingsUseCases

class FutureBookingsViewModel(private val bookingsUseCase: BookingsUseCases) : BaseViewModel() {

  val futureBookings = MutableLiveData<Resource<List<FutureBookingData>>>()
  val flexiBookings = MutableLiveData<Resource<List<FutureBookingData>>>()
  val calendarReadStatus = MutableLiveData<Resource<Boolean>>()
  val calendarWriteStatus = MutableLiveData<Resource<Boolean>>()
  val bookingsState = MediatorLiveData<Resource<Boolean>>()

  init {
    // Resources with null data are skipped, so only a resource carrying data can reach
    // bookingsState.
    bookingsState.addSource(calendarReadStatus) { resource ->
      resource?.data ?: return@addSource
      if (calendarWriteStatus.value?.state == ResourceState.Success) {
        bookingsState.setIfChanged(resource)
      }
    }
    bookingsState.addSource(calendarWriteStatus) { resource ->
      resource?.data ?: return@addSource
      if (calendarReadStatus.value?.state == ResourceState.Success) {
        bookingsState.setIfChanged(resource)
      }
    }
  }

  suspend fun getFlexiBookings() {
    flexiBookings.postLoading()
    // On failure this flag is not set again, so bookingsState gets no value from this load.
    calendarWriteStatus.postLoading()
    try {
      val resource = bookingsUseCase.getFlexiBookings()
      // If the use case returns null data, nothing more is posted and both LiveData stay in the
      // loading state.
      resource.data?.let {
        it.assignVerticalNames()
        flexiBookings.postSuccess(it)
        calendarWriteStatus.postSuccess(true)
      }
    } catch (error: Throwable) {
      handleError(error, RetryFlexiBookingsFetch(this))
      flexiBookings.postError(getErrorMessage(error))
    }
  }

  suspend fun getFutureBookings(jobId: String?) {
    futureBookings.postLoading()
    calendarReadStatus.postLoading()
    try {
      val resource = bookingsUseCase.getFutureBookings(jobId)
      resource.data?.let {
        it.assignVerticalNames()
        futureBookings.postSuccess(it)
        calendarReadStatus.postSuccess(true)
      }
    } catch (error: Throwable) {
      handleError(error, RetryFutureBookingsFetch(this, jobId))
      futureBookings.postError(getErrorMessage(error))
    }
  }

  /**
   * Sets serviceType from each booking's workItemsFilters. If any filter id is in the cleaning
   * section's filterIds, the section's localized title is used. Otherwise the title of the first
   * sub-vertical sharing an id is used, or titleAr under an Arabic locale. No match or a null
   * title gives an empty string, and bookings with null filters are left unchanged.
   */
  fun List<FutureBookingData>.assignVerticalNames() {
    forEach { booking ->
      booking.workItemsFilters?.run {
        val viewContentConfig = config.getCleaningSectionViewContent()
        val containsRootFilter = viewContentConfig.filterIds.containsAnyCommon(this)
        booking.serviceType = if (!containsRootFilter) {
          val verticals = config.getVerticals()
          verticals.firstNotNullOfOrNull { vertical ->
            vertical.subVerticals?.find { subVertical ->
              subVertical.ids.containsAnyCommon(this)
            }
          }?.run {
            if (isArabicLocale()) titleAr else title
          } ?: ""
        } else viewContentConfig.title?.getLocalizedText() ?: ""
      }
    }
  }

  /**
   * Returns an empty list while futureBookings holds no data.
   */
  fun getBookingsOrEmpty(): List<FutureBookingData> = futureBookings.value?.data
    ?: emptyList()
}
