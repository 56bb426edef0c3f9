package com.synolin.consumer.bookings.cancel

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bookings.BookingDetailsStateHandler
import app.bookings.CancelBookingViewModel
import app.bookings.CancelFeeDialogHandler
import app.bookings.CancelJobArgs
import app.bookings.CancelJobViewModel
import app.bookings.CancelListResultHandler
import app.bookings.CancelPositiveDialogHandler
import app.bookings.CalendarErrorHandler
import app.bookings.ContractCancelHandler
import app.bookings.GetDetailsBookingAsyncAction
import app.bookings.VisitCancelHandler
import app.calendar.CalendarEventViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.bookings.databinding.FragmentCancelPackageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelJobFragment : BaseBindingFragment<FragmentCancelPackageBinding>(FragmentCancelPackageBinding::inflate) {

    private val jobViewModel: CancelJobViewModel by viewModel()

    private val visitViewModel: CancelBookingViewModel by viewModel()
    private val paymentViewModel: CalendarEventViewModel by viewModel()
    override fun getTitleRes(): Int? = R.string.bookings_cancel_service
    override val isFormEnabled: Boolean = false
    private val args: CancelJobArgs by navArgs()

    override fun initViews() {
        requireBinding().cancelVisitButton.setOnClickListener { cancelButtonClick() }
    }

    override fun initAdapters() {

        // Observers use the fragment as lifecycle owner, so they stay bound across view recreation
        // rather than ending with the view.
        jobViewModel.bookingDetails.observe(this, BookingDetailsStateHandler(this))
        jobViewModel.bookingItems.observe(this, CancelListResultHandler(this))
        visitViewModel.jobCancelFeesResult.observe(this, CancelFeeDialogHandler(this))
        visitViewModel.cancelFeesResult.observe(this, CancelPositiveDialogHandler(this))
        visitViewModel.cancelVisitResult.observe(this, VisitCancelHandler(this))
        visitViewModel.cancelJobResult.observe(this, ContractCancelHandler(this))

        paymentViewModel.removedEventIds.observe(this, CalendarErrorHandler(this))
    }

    private fun cancelButtonClick() {
    }

    override fun onDestroyView() {
        // Detach the adapter before super.onDestroyView, while the binding can still be required,
        // so the list is not left referenced after its view is gone.
        requireBinding().visitsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details load only when op.i_2.w accepts visitId; otherwise bookingId stays unset and
        // nothing is fetched.
        if (op.i_2.w(args.visitId)) {
            val id = args.visitId
            // Set before launching, so the view model already holds the id when the details
            // request runs.
            jobViewModel.bookingId = id
            jobViewModel.launchAsync(
                GetDetailsBookingAsyncAction(
                    jobViewModel,
                    id.toInt(),
                    null
                )
            )

        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
