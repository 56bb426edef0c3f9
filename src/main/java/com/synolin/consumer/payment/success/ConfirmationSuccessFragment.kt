/*
 * Fills the post-payment confirmation screen from navigation arguments and two view models: the
 * user's email and promo code, a booking or job id, a filtered list of terms sections, and a
 * tinted success image. onViewCreated copies period, work-item filters and cleaning flag into the
 * main view model before calling initArguments, because the section filter reads them. Calendar
 * work runs on EasyPermissions request codes 301 and 302. The loaded bookings, sync results and
 * removed event ids each reach their own handler class through FragmentObserver. Booking, address
 * and price events are tracked unless the visit is being rescheduled.
 */
package com.synolin.consumer.payment.success

import app.booking.checkout.ToggleCheckedListener
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolin.consumer.domain.model.booking.ServiceName
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.payment.databinding.FragmentConfirmationSuccessBinding
import com.squareup.picasso.Picasso
import app.ui.base.BaseBindingFragment
import app.calendar.CalendarEventViewModel
import app.payment.success.AddToCalendarAction
import app.payment.success.BookingsLoadedHandler
import app.payment.success.CalendarAddResultHandler
import app.payment.success.CalendarOffAction
import app.payment.success.CalendarPermissionAction
import app.payment.success.CalendarRemoveResultHandler
import app.payment.success.CalendarSwitchResetAction
import app.payment.success.CalendarSwitchToggleAction
import app.payment.success.ConfirmationClickListener
import app.payment.success.ConfirmationSuccessFragmentArgs
import app.payment.success.ConfirmationSuccessViewModel
import app.payment.success.ShareClickListener
import app.ui.bindings.FragmentObserver
import app.payment3.AccordionSummaryItem
import app.ui.accordion.AccordionSummaryAdapter
import app.common.containsAnyCommon
import app.common.createCalendarEvent
import app.common.getBookingTitle
import app.common.getLocalizedText
import app.common.hasPermissions
import app.common.nullIfLiteralNull
import app.common.setVisibleIf
import app.common.show
import app.common.AlertDialogs.calendarPermissions
import app.ui.image.ColorOverlayTransformation
import app.common.setVisible
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * call back into onPermissionsGranted and onPermissionsDenied.
 */
class ConfirmationSuccessFragment : BaseBindingFragment<FragmentConfirmationSuccessBinding>(FragmentConfirmationSuccessBinding::inflate),
    EasyPermissions.PermissionCallbacks {

    override val screenName = "confirmation_main"

    /**
     * Both view models come from Koin; calendarViewModel owns calendar sync and event add or
     * remove, mainViewModel the bookings, config and session.
     */
    val mainViewModel: ConfirmationSuccessViewModel by viewModel()

    val calendarViewModel: CalendarEventViewModel by viewModel()

    val navArgs: ConfirmationSuccessFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun isFormEnabled(): Boolean {
        return false
    }

    override fun isActionBarVisible(): Boolean {
        return false
    }

    /**
     * Each listener class serves two buttons and is told apart only by its index argument, so the
     * index paired with each button must stay as it is.
     */
    override fun initViews() {
        binding.run {
            doneButton.setOnClickListener(ConfirmationClickListener(this@ConfirmationSuccessFragment, 0))
            promoCodeShareButton.setOnClickListener(ShareClickListener(this@ConfirmationSuccessFragment, 0))
            myBookingsButton.setOnClickListener(ConfirmationClickListener(this@ConfirmationSuccessFragment, 1))
            bookAnotherServiceButton.setOnClickListener(ShareClickListener(this@ConfirmationSuccessFragment, 1))
        }
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(com.synolin.consumer.R.drawable.background_gradient_blue)
    }

    /**
     * Reads upcomingPeriod, futureBookings and isCleaning from mainViewModel, so it must run after
     * onViewCreated has assigned them.
     */
    override fun initArguments() {
        binding.rescheduleInfoTextView.setVisibleIf(navArgs.isReschedulingVisit == true)
        binding.emailTextView.text = mainViewModel.sessionState.getUserInfo().email
        binding.promoCodeTextView.text = mainViewModel.sessionState.getUserInfo().userPromoCode

        // An absent booking id is shown as empty text rather than failing.
        val bookingId = navArgs.bookingId?.nullIfLiteralNull() ?: ""
        binding.bookingIdTextView.text = bookingId

        // One-off services show a booking id, all others a job id
        val service = navArgs.service?.nullIfLiteralNull()
        if (service == ServiceName.ONE_OFF.value) {
            binding.bookingIdInfoTextView.text = getString(com.synolin.consumer.R.string.confirmation_success_booking_id)
        } else {
            binding.bookingIdInfoTextView.text = getString(com.synolin.consumer.R.string.confirmation_success_job_id)
        }

        binding.accordionSummaryRecyclerView.run {
            isNestedScrollingEnabled = false
            val items = arrayListOf<AccordionSummaryItem>()
            // A section is kept only when its currencies contain upcomingPeriod and one of three
            // holds: the all-services flag on a non-cleaning booking, the cleaning flag on a
            // cleaning booking, or a work-item filter shared with futureBookings. For example, a
            // cleaning booking whose section sets only showForAllServices is left out. A null
            // currencies list always leaves the section out.
            mainViewModel.config.getTermsAndConditions().forEach { confirmationSection ->
                val isSpecificPeriod = confirmationSection.currencies?.contains(mainViewModel.upcomingPeriod) == true
                val shouldShowAllServices = confirmationSection.showForAllServices == true && !mainViewModel.isCleaning
                val shouldShowCleaningServices = mainViewModel.isCleaning && confirmationSection.showForCleaning == true
                val hasWorkItemFilter = confirmationSection.workItemFilters.containsAnyCommon(mainViewModel.futureBookings)

                if (isSpecificPeriod && (shouldShowAllServices || shouldShowCleaningServices || hasWorkItemFilter)) {
                    items.add(
                        AccordionSummaryItem(
                            title = confirmationSection.title?.getLocalizedText(),
                            text = confirmationSection.description?.getLocalizedText(),
                            isExpanded = confirmationSection.isExpanded == true
                        )
                    )
                }
            }

            val adapter = AccordionSummaryAdapter(items)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // The check box's changes go to ToggleCheckedListener with id 3.
        binding.addToCalendarCheckBox.setOnCheckedChangeListener(ToggleCheckedListener(this@ConfirmationSuccessFragment, 3))

        // The calendar row is shown only when the app-wide sync setting is off and
        // calendarViewModel.isCalendarSyncEnabled() returns true.
        val isOneTimeSyncEnabled = !calendarViewModel.calendarUseCase.appSettings.isCalendarSyncEnabled
        setVisible(
            isOneTimeSyncEnabled && calendarViewModel.isCalendarSyncEnabled(),
            binding.addToCalendarTextView,
            binding.addToCalendarCheckBox,
            binding.addToCalendarSeparatorView
        )

        // The image comes from the argument unless it is empty or the text "null" in any case.
        // Otherwise it comes from the cleaning config for cleaning bookings, or else it is empty,
        // which skips loading.
        val imageUrl = when {
            !navArgs.successImage.isNullOrEmpty() && !navArgs.successImage.equals("null", ignoreCase = true) -> navArgs.successImage
            navArgs.isCleaning == true -> mainViewModel.config.getCleaningSectionViewContent().successImageUrl
            else -> ""
        }

        val primaryBackground = ContextCompat.getColor(requireContext(), com.synolin.consumer.R.color.primaryGradientEnd)
        // Halves only the alpha: a fully opaque primary colour (alpha 255) gives round(127.5) =
        // 128, with red, green and blue kept.
        val transparentPrimary = Color.argb(
            (0.5f * Color.alpha(primaryBackground)).roundToInt(),
            Color.red(primaryBackground),
            Color.green(primaryBackground),
            Color.blue(primaryBackground)
        )
        val successImageView = binding.verticalSuccessImageView
        // A blank config URL is skipped as well, so the image view keeps its layout content.
        if (!imageUrl.isNullOrBlank()) {
            val transformation = ColorOverlayTransformation(transparentPrimary)
            Picasso.get().load(imageUrl).transform(transformation).into(successImageView, null)
        }
    }

    /**
     * Each LiveData is wrapped in a FragmentObserver with its own numeric id and handler. The
     * bookings result drives the add or remove prompts, and the two calendar streams report sync
     * and removal results.
     */
    override fun initAdapters() {
        mainViewModel.run {
            bookingsLiveData.observe(
                this@ConfirmationSuccessFragment,
                FragmentObserver(11, BookingsLoadedHandler(this@ConfirmationSuccessFragment))
            )
        }

        calendarViewModel.run {
            syncResult.observe(
                this@ConfirmationSuccessFragment,
                FragmentObserver(5, CalendarAddResultHandler(this@ConfirmationSuccessFragment))
            )
            removedEventIds.observe(
                this@ConfirmationSuccessFragment,
                FragmentObserver(12, CalendarRemoveResultHandler(this@ConfirmationSuccessFragment))
            )
        }
    }

    /**
     * Keeps loaded bookings whose jobId or visit id equals the navigation booking id, then keeps
     * the first of each effectiveJobId. Two visits of one job therefore give one event. With no
     * bookings loaded, an empty list is passed on.
     */
    fun createCalendarEvents(context: Context) {
        val bookingId = navArgs.bookingId
        val futureBookings = mainViewModel.bookingsLiveData.value?.data ?: emptyList()
        val bookings = futureBookings.filter { it.jobId == bookingId || it.visit?.visitId == bookingId }.distinctBy { it.effectiveJobId }
        val calendarEvents = bookings.map { booking ->
            booking.createCalendarEvent(context, false)
        }

        calendarViewModel.addEventsToCalendarAsync(calendarEvents)
    }

    /**
     * A list of more than one booking uses the job message, and otherwise the booking message.
     * Both show the first booking's title, which is null for an empty list. Accepting runs
     * AddToCalendarAction, and the other choice runs CalendarSwitchToggleAction.
     */
    fun showAddToCalendarDialog(context: Context, futureBookingsList: ArrayList<FutureBookingData>) {
        val message = if (futureBookingsList.size > 1) {
            getString(
                com.synolin.consumer.R.string.calendar_event_add_job_message,
                futureBookingsList.firstOrNull()?.getBookingTitle(context)
            )
        } else {
            getString(
                com.synolin.consumer.R.string.calendar_event_add_booking_message,
                futureBookingsList.firstOrNull()?.getBookingTitle(context)
            )
        }
        settings.showChoiceDialog(message, AddToCalendarAction(this, context), CalendarSwitchToggleAction(this))
    }

    /**
     * The removal text picks job or booking wording by the same size test but carries no title.
     * CalendarOffAction receives the list to remove.
     */
    fun showRemoveFromCalendarDialog(futureBookingsList: ArrayList<FutureBookingData>) {
        val message = if (futureBookingsList.size > 1) {
            getString(com.synolin.consumer.R.string.calendar_event_remove_job_message)
        } else {
            getString(com.synolin.consumer.R.string.calendar_event_remove_booking_message)
        }
        settings.showChoiceDialog(message, CalendarOffAction(this, futureBookingsList), CalendarSwitchResetAction(this))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only the box's request (301) and the sync setting's (302) reload bookings. Other codes are ignored.
        if (requestCode == 301 || requestCode == 302) {
            mainViewModel.loadFutureBookings()
        }
    }

    /**
     * A refusal of 301 inverts the check box, undoing the user's toggle. Setting isChecked in code
     * also fires ToggleCheckedListener again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The sync setting's own request (302) refused: the sync goes off.
        if (requestCode == 302) CalendarPermissionAction(this)()
        binding.run {
            if (requestCode == 301) {
                addToCalendarCheckBox.run {
                    isChecked = !isChecked
                }
            }
        }
    }

    /**
     * After EasyPermissions has dispatched to the callbacks, whether the calendar permissions are
     * now held is tracked as "true" or "false" for every request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
        context?.let {
            tracker.trackEvent(
                "granted_calendar_access",
                it.hasPermissions(calendarPermissions).toString()
            )
        }
    }

    /**
     * Detaching the adapter first means the adapter no longer holds on to the list once the view
     * is gone.
     */
    override fun onDestroyView() {
        binding.accordionSummaryRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.setLoading(false)

        // Calendar sync on with its permission gone (shouldRequestCalendarPermission): ask again (302).
        if (calendarViewModel.shouldSyncCalendar() && context?.hasPermissions(calendarPermissions) == false) {
            EasyPermissions.requestPermissions(this, getString(com.synolin.consumer.R.string.calendar_event_permission_title), 302, *calendarPermissions)
        }

        // These three assignments feed the section filter in initArguments and must stay above its
        // call.
        mainViewModel.upcomingPeriod = navArgs.currency
        // futureBookings keeps its previous value when the argument is null, empty or the text
        // "null".
        navArgs.workItemFilters?.let { workItemFilters ->
            if (workItemFilters.isNotEmpty() && !workItemFilters.equals("null", ignoreCase = true)) {
                // "3, 7" becomes [3, 7]. An empty or non-numeric entry, such as "3,,7", is
                // skipped.
                mainViewModel.futureBookings = workItemFilters.split(",").mapNotNull { it.trim().toIntOrNull() }
            }
        }
        mainViewModel.isCleaning = navArgs.isCleaning == true

        initArguments()

        // Tracking runs only when isReschedulingVisit is exactly false; null skips it too. Missing
        // or unparsable numbers default to 0.0 or 0, except durationWeeks, which defaults to 1.
        if (navArgs.isReschedulingVisit == false) {
            val productId = navArgs.productId?.nullIfLiteralNull() ?: ""
            val service = navArgs.service?.nullIfLiteralNull() ?: ""
            val duration = navArgs.duration?.nullIfLiteralNull()?.toDoubleOrNull() ?: 0.0
            val cartValue = navArgs.cartValue?.nullIfLiteralNull()?.toDoubleOrNull() ?: 0.0
            val currency = navArgs.currency?.nullIfLiteralNull() ?: ""
            val mainServiceFrequency = navArgs.weeklyFrequency?.nullIfLiteralNull()?.toIntOrNull() ?: 0
            val durationWeeks = navArgs.packageDurationWeeks?.nullIfLiteralNull()?.toIntOrNull() ?: 1
            val vertical = navArgs.vertical?.nullIfLiteralNull() ?: ""
            val subVertical = navArgs.subVertical?.nullIfLiteralNull() ?: ""

            tracker.trackBookingCreated(
                productId,
                service,
                duration,
                cartValue,
                currency,
                mainServiceFrequency,
                durationWeeks,
                vertical,
                subVertical
            )

            tracker.trackBookingUpdated(
                service,
                duration,
                cartValue,
                currency,
                mainServiceFrequency,
                durationWeeks,
                vertical,
                subVertical
            )

            val sessionId = mainViewModel.sessionState.getUserInfo().id.toString()
            val bookingHash = navArgs.hash?.nullIfLiteralNull() ?: ""
            tracker.trackAddressSelected(cartValue, sessionId, currency, bookingHash)
            tracker.trackLocationSelectCompleted(cartValue, sessionId, currency, bookingHash)

            tracker.trackPriceQuote(
                navArgs.cartValue?.toDoubleOrNull() ?: 0.0,
                currency,
                navArgs.bookingId?.nullIfLiteralNull() ?: "",
                navArgs.areCleaningToolsPurchased
            )
        }

        // Without calendar permission nothing is removed or loaded here. A rescheduled visit drops
        // its old events under the booking id, or "0" if it is absent. Sync loads bookings, and
        // the result comes back through the observer set in initAdapters.
        if (context?.hasPermissions(calendarPermissions) == true) {
            if (navArgs.isReschedulingVisit == true) {
                calendarViewModel.removeEventsFromCalendarAsync(listOf(navArgs.bookingId ?: "0"))
            }

            if (calendarViewModel.shouldSyncCalendar()) {
                mainViewModel.loadFutureBookings()
            }
        }

        binding.run {
            if (navArgs.isFlexi == true) {
                if (navArgs.isVisit == true) {
                    tracker.trackCustomEvent("confirmation_flexi_visit", null)
                } else {
                    setVisible(false, addToCalendarCheckBox, addToCalendarSeparatorView, addToCalendarTextView)
                    flexiBookingTextView.show()
                    flexiBookingTextView.text = mainViewModel.config.getLocalizedConfig("flexi_package_booking_message").getLocalizedText()
                    tracker.trackCustomEvent("confirmation_flexi", null)
                }
            }
        }
    }
}
