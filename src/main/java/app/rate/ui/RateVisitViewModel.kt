/*
 * Holds the state of a visit-rating screen: three nullable ratings that gate submission, plus
 * single-event streams that report loading, success or error for three jobs. These jobs are
 * fetching rating options, submitting a rating and adding or removing a favourite provider. Rating
 * submission and option loading run through actors built with createFlow, and favourite changes
 * run through launchAsync. Each suspend job posts loading first. On a throwable it hands a retry
 * lambda to handleError, then posts the error message.
 */
package app.rate.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.FavoriteServiceProviderBody
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import com.synolin.consumer.domain.model.bookings.RatingCategoryData
import com.synolin.consumer.domain.model.bookings.RatingData
import com.synolin.consumer.shared.rate.model.RatingCategory
import com.synolin.consumer.shared.rate.model.RatingCategoryItem
import support.SingleLiveEvent
import usecase.BookingsUseCases

class RateVisitViewModel(private val bookingsUseCase: BookingsUseCases) : BaseViewModel() {
    /**
     * Must be set before a rating is submitted; if it is null, rateVisitAndSp returns without
     * posting any state.
     */
    var visitId: String? = null
    /**
     * Setting these ratings does not refresh canSubmit, so call updateSubmitEnabled after each
     * change.
     */
    var visitRating: Int? = null
    var spRating: Int? = null
    var qualityRating: Int? = null

    val favoriteStatus = SingleLiveEvent<Resource<Boolean>>()
    val rateVisitAndSpResult = SingleLiveEvent<Resource<Boolean>>()
    val ratingOptions = SingleLiveEvent<Resource<List<RatingData>>>()

    val canSubmit = MutableLiveData<Boolean>()

    val rateVisitAndSpActor = createFlow<RateVisitAndSpBody> {
        rateVisitAndSp(it)
    }
    val ratingOptionsActor = createFlow<Unit> {
        getVisitRatingOptions()
    }

    fun updateSubmitEnabled() {
        // True only when all three ratings are set; for example 4, 5 and null gives false.
        canSubmit.postValue(
            visitRating != null && spRating != null && qualityRating != null
        )
    }

    @VisibleForTesting
    suspend fun getVisitRatingOptions() {
        ratingOptions.postLoading()
        try {
            // When the response data is null, no success is posted, so loading stays the last
            // posted value.
            bookingsUseCase.bookingsRepository.getVisitsToRate().data?.let {
                ratingOptions.postSuccess(it)
            }
        } catch (throwable: Throwable) {
            // The retry lambda re-runs the same fetch, and the error below is still posted right
            // after handleError.
            handleError(throwable) {
                getVisitRatingOptions()
            }
            ratingOptions.postError(message = getErrorMessage(throwable))
        }
    }

    @VisibleForTesting
    suspend fun rateVisitAndSp(rateVisitAndSpBody: RateVisitAndSpBody) {
        // Copied into a local so the null check smart-casts for the repository call.
        val visitId = this.visitId
        if (visitId == null) {
            return
        }

        rateVisitAndSpResult.postLoading()
        try {
            // Success carries true rather than the returned data.
            bookingsUseCase.bookingsRepository.rateVisit(visitId, rateVisitAndSpBody).data?.let {
                rateVisitAndSpResult.postSuccess(true)
            }
        } catch (throwable: Throwable) {
            handleError(throwable) {
                rateVisitAndSp(rateVisitAndSpBody)
            }
            rateVisitAndSpResult.postError(message = getErrorMessage(throwable))
        }
    }

    @VisibleForTesting
    suspend fun updateFavoriteServiceProviderStatus(serviceProviderId: Int, isFavorite: Boolean) {
        favoriteStatus.postLoading()
        try {
            val body = FavoriteServiceProviderBody(serviceProviderId)
            if (isFavorite) {
                bookingsUseCase.bookingsRepository.addFavoriteProvider(body)
            } else {
                bookingsUseCase.bookingsRepository.removeFavoriteProvider(body)
            }

            // Posts the requested state so observers learn whether the provider was added or
            // removed.
            favoriteStatus.postSuccess(isFavorite)
        } catch (throwable: Throwable) {
            handleError(throwable) {
                updateFavoriteServiceProviderStatus(serviceProviderId, isFavorite)
            }

            favoriteStatus.postError(message = getErrorMessage(throwable))
        }
    }

    /** Adds or removes the favourite provider; favoriteStatus follows. */
    fun sendFavoriteState(spId: Int, isFavorite: Boolean) =
        launchAsync(updateFavoriteStatusAsyncContinuation(this, spId, isFavorite))

    companion object {
        @JvmStatic
        fun toRatingCategory(ratingCategoryData: RatingCategoryData): RatingCategory {
            return RatingCategory(
                ratingCategoryData.ratingCategory,
                ratingCategoryData.options?.map {
                    RatingCategoryItem(
                        categoryName = ratingCategoryData.ratingCategory,
                        label = it.ratingOption,
                        id = it.ratingOptionId
                    )
                }
            )
        }
    }
}
