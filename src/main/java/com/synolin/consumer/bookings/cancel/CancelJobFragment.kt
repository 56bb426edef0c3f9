/*
 * Provides a screen for cancelling a booking. Once its view exists, it reads the navigation
 * visitId, stores it as the booking id and starts a details fetch. Result streams from the job,
 * cancellation and calendar view models each go to a handler object that receives this fragment.
 * Pressing the action button starts a fee request, and its result feeds the dialog handlers, while
 * the view models keep the shared booking id between these steps.
 */
package com.synolin.consumer.bookings.cancel

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bookings.BookingDetailsStateHandler
import app.bookings.CancelBookingViewModel
import app.bookings.CancellationFeesAsyncContinuation
import app.bookings.CancelFeeDialogHandler
import app.bookings.CancelJobArgs
import app.bookings.CancelJobViewModel
import app.bookings.CancelListResultHandler
import app.bookings.CancelPositiveDialogHandler
import app.bookings.CalendarErrorHandler
import app.bookings.ContractCancelHandler
import app.bookings.GetDetailsBookingAsyncAction
import app.bookings.VisitCancelHandler
import app.bookings.loadJobCancellationFees
import app.calendar.CalendarEventViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.bookings.databinding.FragmentCancelPackageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelJobFragment : BaseBindingFragment<FragmentCancelPackageBinding>(FragmentCancelPackageBinding::inflate) {

    val jobViewModel: CancelJobViewModel by viewModel()

    val cancelBookingViewModel: CancelBookingViewModel by viewModel()
    /**
     * Kept as the Lazy itself rather than as a delegate, so the view model is created only when
     * initAdapters reads its value.
     */
    val paymentViewModel = viewModel<CalendarEventViewModel>()
    override val titleRes: Int? = R.string.bookings_cancel_service
    override fun isFormEnabled() = false
    private val args: CancelJobArgs by navArgs()

    override fun initViews() {
        requireBinding().actionButton.setOnClickListener { cancelButtonClick() }
    }

    override fun initAdapters() {

        jobViewModel.bookingDetails.observe(this, BookingDetailsStateHandler(this))
        jobViewModel.bookingItems.observe(this, CancelListResultHandler(this))
        cancelBookingViewModel.jobCancelFeesResult.observe(this, CancelFeeDialogHandler(this))
        cancelBookingViewModel.cancelFeesResult.observe(this, CancelPositiveDialogHandler(this))
        cancelBookingViewModel.cancelVisitResult.observe(this, VisitCancelHandler(this))
        cancelBookingViewModel.cancelJobResult.observe(this, ContractCancelHandler(this))

        paymentViewModel.value.removedEventIds.observe(this, CalendarErrorHandler(this))
    }

    /** "All" (bookingId "-1") asks the job's fee, a date its visit's; each answer shows the fee dialog. */
    private fun cancelButtonClick() {
        if (jobViewModel.bookingId == "-1") {
            // A null or non-numeric visit id makes the click return without starting any request.
            val jobId = jobViewModel.getVisitId()?.toIntOrNull() ?: return
            cancelBookingViewModel.launchAsync { loadJobCancellationFees(cancelBookingViewModel, jobId) }
        } else {
            // Any other booking id is parsed to an int, and its fees are requested through the
            // continuation.
            cancelBookingViewModel.launchAsync(CancellationFeesAsyncContinuation(cancelBookingViewModel, jobViewModel.bookingId.toInt()))
        }
    }

    override fun onDestroyView() {
        // Clears the list adapter while the binding is still reachable, before the base class
        // tears the view down.
        requireBinding().recyclerList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details load only when visitId is numeric; otherwise bookingId stays unset and
        // nothing is fetched.
        if (args.visitId.toIntOrNull() != null) {
            // For example, visitId "42" sets bookingId to "42" and fetches details for 42, while
            // "abc" skips both steps.
            val id = args.visitId
            jobViewModel.bookingId = id
            jobViewModel.launchAsync(
                GetDetailsBookingAsyncAction(
                    jobViewModel,
                    id.toInt()
                )::invoke
            )

        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
