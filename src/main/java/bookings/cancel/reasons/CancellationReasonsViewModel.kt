package bookings.cancel.reasons

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import booking.CancellationReason
import com.synolin.consumer.domain.model.bookings.CancellationReasonBody
import usecase.BookingsUseCases

class CancellationReasonsViewModel(
    private val bookingsUseCase: BookingsUseCases
) : BaseViewModel() {
    var selectedReason: CancellationReason? = null

    val reasons = MutableLiveData<Resource<List<CancellationReason>>>()
    val submitResult = MutableLiveData<Resource<Any>>()
    val submitting = MutableLiveData<Boolean>()

    @VisibleForTesting
    suspend fun getCancellationReasons() {
        reasons.postLoading()
        try {
            val response = bookingsUseCase.getCancellationReasons()
            // A null data list posts nothing else, so reasons stays in its loading state.
            val list = response.data?.filterNotNull()?.map {
                // Each item takes the same value for both constructor parameters.
                CancellationReason(it, it)
            }
            if (list != null) {
                reasons.postSuccess(list)
            }
        } catch (e: Throwable) {
            // The retry lambda reruns this same call; the error is still posted right after.
            handleError(e) { getCancellationReasons() }
            reasons.postError(getErrorMessage(e))
        }
    }

    /** isCustomReason: the id is a job's (cancel_all), else a visit's; reasonText: that id. The picked reason's text goes as reason. */
    @VisibleForTesting
    suspend fun submitCancellationReason(isCustomReason: Boolean, reasonText: String) {
        submitResult.postLoading()
        try {
            // The text goes either into the reason or into the custom reason, never both
            val body = CancellationReasonBody(
                visitId = if (!isCustomReason) reasonText.toIntOrNull() else null,
                jobId = if (isCustomReason) reasonText.toIntOrNull() else null,
                reason = selectedReason?.reasonResult,
                cancelAll = isCustomReason
            )
            // cancellationApply is true only for custom text, and reasonResult is null while no
            // reason is selected.
            val response = bookingsUseCase.submitCancellationReason(body)
            val data = response.data
            // Null data is still a saved reason: Unit is posted as its success.
            submitResult.postSuccess(data ?: Unit)
        } catch (e: Throwable) {
            handleError(e) { submitCancellationReason(isCustomReason, reasonText) }
            submitResult.postError(getErrorMessage(e))
        }
    }

}
