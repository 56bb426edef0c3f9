/*
 * Turns the visit cancellation-fee load into a confirmation dialog for cancelling one visit. On
 * Success it reads the fee data from cancelFeesResult rather than from the result argument and
 * builds the message with isJob = false. Confirming launches CancelVisitAsyncContinuation with the
 * currently selected bookingId. Loading and Failure toggle the job view model's loading flag, and
 * Failure also shows a snackbar.
 */
package app.bookings

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import com.synolin.consumer.domain.model.bookings.CancellationFeeData

internal class CancelPositiveDialogHandler(
    private val fragment: CancelJobFragment
) : (Resource<CancellationFeeData>) -> Unit {
    override fun invoke(result: Resource<CancellationFeeData>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.jobViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.jobViewModel.setLoading(false)
                // No dialog appears when cancelFeesResult has no data.
                fragment.cancelBookingViewModel.cancelFeesResult.value?.data?.let { data ->
                    val message = fragment.cancelBookingViewModel.buildCancelMessage(
                        fragment.jobViewModel.getVisitType(),
                        hasFee = data.hasFee,
                        cancellationFees = data,
                        isJob = false
                    )

                    // Unlike the job dialog, only a positive label and onConfirm are passed, with
                    // no negative label or onCancel.
                    fragment.settings.showConfirmDialog(
                        title = message,
                        message = fragment.getString(R.string.bookings_cancel_postive),
                        onConfirm = {
                            fragment.cancelBookingViewModel.launchAsync(
                                CancelVisitAsyncContinuation(
                                    viewModel = fragment.cancelBookingViewModel,
                                    bookingId = fragment.jobViewModel.bookingId
                                )
                            )
                        }
                    )
                }
            }

            is ResourceState.Failure -> {
                fragment.jobViewModel.setLoading(false)
                fragment.showSnackbar(result.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> Unit
        }
    }
}
