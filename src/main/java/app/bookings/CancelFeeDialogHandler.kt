/*
 * Turns the job cancellation-fee load into a confirmation dialog for cancelling the whole job. On
 * Success it reads the fee data from the cancel view model's jobCancelFeesResult rather than from
 * the result argument. It builds the message with isJob = true and picks contract or plain button
 * labels according to isRecurring. Confirming launches CancelJobAsyncContinuation for the current
 * visit id, and cancelling navigates up. Failure clears loading and shows a snackbar.
 */
package app.bookings

import androidx.navigation.fragment.findNavController
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.CancelJobFragment
import com.synolin.consumer.domain.model.bookings.CancellationFeeData

internal class CancelFeeDialogHandler(
    private val fragment: CancelJobFragment
) : (Resource<CancellationFeeData>) -> Unit {
    override fun invoke(result: Resource<CancellationFeeData>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.jobViewModel.setLoading(true)
            }

            is ResourceState.Success -> {
                fragment.jobViewModel.setLoading(false)
                // If jobCancelFeesResult holds no data, no dialog appears and loading stays
                // cleared.
                fragment.cancelBookingViewModel.jobCancelFeesResult.value?.data?.let { data ->
                    val message = fragment.cancelBookingViewModel.buildCancelMessage(
                        fragment.jobViewModel.getVisitType(),
                        hasFee = data.hasFee,
                        cancellationFees = data,
                        isJob = true
                    )

                    // The positive label fills the dialog's message slot and the negative label
                    // fills title2, while the fee message becomes the title.
                    val positive = fragment.getString(
                        if (fragment.jobViewModel.isRecurring())
                            R.string.bookings_cancel_contract_postive
                        else
                            R.string.bookings_cancel_postive
                    )

                    val negative = fragment.getString(
                        if (fragment.jobViewModel.isRecurring())
                            R.string.bookings_cancel_contract_negative
                        else
                            R.string.bookings_cancel_negative
                    )

                    // With no visit id, the confirm lambda returns early and no cancellation is
                    // launched. onCancel leaves the screen through navigateUp.
                    fragment.settings.showConfirmDialog(
                        title = message,
                        message = positive,
                        title2 = negative,
                        onConfirm = {
                            fragment.cancelBookingViewModel.launchAsync(
                                CancelJobAsyncContinuation(
                                    viewModel = fragment.cancelBookingViewModel,
                                    bookingId = fragment.jobViewModel.getVisitId() ?: return@showConfirmDialog
                                )
                            )
                        },
                        onCancel = { fragment.findNavController().navigateUp() }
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
