/*
 * Shows the user's upcoming bookings and keeps them in step with the device calendar.
 * onViewCreated starts the future and flexi booking loads. When bookingsState reaches Success, its
 * observer rebuilds FutureBookingsAdapter, re-checks which bookings already have calendar events
 * and settles any pending cancel or reschedule deep link. Calendar work goes through
 * requestCalendarPermission: request code 300 belongs to the whole-list sync switch and 301 to one
 * row's checkbox, and the EasyPermissions callbacks use these codes to resume or roll back.
 */
package app.bookings2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookings.details.CalendarSyncSwitchListener
import app.calendar.CalendarEventViewModel
import app.common.AlertDialogs.calendarPermissions as CALENDAR_PERMISSIONS
import app.common.setAdapterWithEmptyState
import app.common.createCalendarEvent
import app.common.formatLocalDateTime
import app.common.getTotalPrice
import app.common.hasPermissions
import app.common.hide
import app.common.postLoading
import app.common.setVisible
import app.common.show
import app.common.valueOrDefault
import app.connectivity.DeepLinkRouter
import app.ui.base.BaseBindingFragment
import app.ui.base.ResourceState
import booking.FutureBookingListRow
import com.synolin.consumer.R
import com.synolin.consumer.bookings.databinding.FragmentFutureBookingsListBinding
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.calendar.CalendarBookingReadData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

class FutureBookingsFragment :
    BaseBindingFragment<FragmentFutureBookingsListBinding>(FragmentFutureBookingsListBinding::inflate), EasyPermissions.PermissionCallbacks {

    val bookingsViewModel: FutureBookingsViewModel by viewModel()

    override val screenName: String = "future_bookings_screen"

    /**
     * Public because AddToCalendarAction reads stored event ids and adds events through the
     * fragment.
     */
    val calendarViewModel: CalendarEventViewModel by viewModel()

    /**
     * A new instance replaces this on every successful load. The permission callbacks read its
     * lastClickedPosition to find the row behind a 301 request, and it stays null until the first
     * load.
     */
    var adapter: FutureBookingsAdapter? = null

    override val titleRes: Int? = R.string.menu_item_bookings

    override fun initArguments() {
        binding.syncBookingsSwitch.setOnCheckedChangeListener(CalendarSyncSwitchListener(this, 1))
    }

    /**
     * Returns whether any booking's visit id equals targetVisitId, and opens that booking's
     * details on a match. For example, visit ids a and b with target b navigate to b and return
     * true. An empty list never matches.
     */
    fun containsBookingForVisit(
        bookings: List<FutureBookingData>,
        targetVisitId: String
    ): Boolean {
        val match = bookings.any { it.visit?.visitId == targetVisitId }
        if (match) {
            navigator.openBookingDetails(vistiId = targetVisitId)
        }
        return match
    }

    override fun initAdapters() {
        bookingsViewModel.futureBookings.observe(this, GeneralApiErrorReporter(this)::invoke)
        bookingsViewModel.flexiBookings.observe(this, GeneralApiErrorHandler(this)::invoke)
        // Observe sync result to update UI and apply changes
        calendarViewModel.syncResult.observe(this) { result ->
            when (result.state) {
                is ResourceState.Success -> {
                    // Apply sync changes on success
                    updateCalendarEvents(bookingsViewModel.getBookingsOrEmpty())
                }

                is ResourceState.Failure -> {
                    // The result's value is shown, with the localized add-error text passed to
                    // valueOrDefault as the fallback.
                    showSnackbar(result.valueOrDefault(getString(R.string.error_adding_booking_to_calendar)))
                }

                else -> {}
            }
        }
        // A successful removal re-runs the same calendar check as a successful sync.
        calendarViewModel.removedEventIds.observe(this) { result ->
            when (result.state) {
                is ResourceState.Success -> {
                    updateCalendarEvents(bookingsViewModel.getBookingsOrEmpty())
                }

                is ResourceState.Failure -> {
                    showSnackbar(result.valueOrDefault(getString(R.string.error_removing_booking_from_calendar)))
                }

                else -> {}
            }
        }
        calendarViewModel.eventsAddedResult.observe(
            this,
            CalendarSyncResultHandler(this)::invoke
        )

        bookingsViewModel.bookingsState.observe(this) {
            // A null value or null state falls into the empty else branch.
            when (it?.state) {
                ResourceState.Success -> {
                    updateCalendarEvents(bookingsViewModel.getBookingsOrEmpty())

                    // Adapter setup needs a Context and is skipped when the fragment is detached.
                    // The sync switch and deep-link handling below still run.
                    context?.let { ctx ->
                        val futureBookings = bookingsViewModel.getBookingsOrEmpty()
                        // Future and flexi bookings load in separate jobs, so the flexi list may
                        // not have arrived yet. In that case it falls back to empty.
                        val fListBooking = (bookingsViewModel.flexiBookings.value?.data ?: emptyList())
                        val period = bookingsViewModel.config.getRawString("bookings_upcoming_period")
                        val hasSelectedCalendar = calendarViewModel.isCalendarSyncEnabled()

                        val items = bookingsViewModel.futureBookings.value?.data
                        // The time zone comes from the first future booking's visit currency. With
                        // no bookings, or no visit on the first one, an empty string is passed.
                        val timeZone =
                            bookingsViewModel.getTimeZone(items?.firstOrNull()?.visit?.visitCurrency.orEmpty())
                        // Unassigned flexi packages open details by contract and package fields,
                        // taking the first upcoming flexi visit as the next one; totalFlexVisits
                        // is 0 when that list is null. Other bookings open by visit id, and one
                        // without an id neither navigates nor tracks.
                        val onClicked: (FutureBookingData) -> Unit = { bookingData ->
                            if (bookingData.isUnassignedFlexiPackage) {
                                bookingData.let { booking ->
                                    navigator.openBookingDetails(
                                        vistiId = null,
                                        navFromFlexiVisitShelve = false,
                                        contractId = booking.contractDetails?.id,
                                        nextFlexVisitId = booking.upcomingFlexiVisits?.firstOrNull()?.visitId,
                                        packageName = booking.packageDetails?.name,
                                        packageNameAr = booking.packageDetails?.nameAr,
                                        addressName = booking.addressDetails?.name,
                                        flexPackageType = booking.contractDetails?.duration,
                                        durationWeeksCount = booking.packageDetails?.durationWeeksCount,
                                        occurrences = booking.packageDaysDetails?.occurrences,
                                        spsCount = booking.packageDetails?.spsCount,
                                        packagePrice = booking.getTotalPrice(),
                                        remainingFlexVisits = booking.flexiVisitsRemainingCount,
                                        totalFlexVisits = booking.upcomingFlexiVisits?.size ?: 0,
                                        currency = booking.currency,
                                        workItemId = booking.workItemsDetails?.firstOrNull()?.id
                                    )
                                }
                            } else {
                                val bookingUuid = bookingData.visit?.visitId
                                bookingUuid?.let {
                                    this.tracker.trackEvent("Upcoming_visit", null)
                                    navigator.openBookingDetails(vistiId = it)
                                }
                            }
                        }

                        // The action runs at once when permissions are held. Otherwise it is not
                        // kept, and onPermissionsGranted rebuilds it from lastClickedPosition.
                        val onChecked: (FutureBookingData, Boolean, Int) -> Unit =
                            { future, isAdding, position ->
                                context?.let { checkedContext ->
                                    requestCalendarPermission(301, CalendarPromptAction(isAdding, this, checkedContext, future, position))
                                }
                            }

                        adapter = FutureBookingsAdapter(
                            futureBookings,
                            fListBooking,
                            period,
                            hasSelectedCalendar,
                            ctx,
                            timeZone,
                            onClicked,
                            onChecked,
                        )
                        val rv = binding.visitsRecyclerView
                        val mLayoutManager = LinearLayoutManager(ctx)
                        rv.layoutManager = mLayoutManager
                        adapter?.let { rv.setAdapterWithEmptyState(binding.bookingsEmptyStateView, it) }
                        rv.show()
                        bookingsViewModel.setLoading(false)
                    }

                    // The switch needs both sync enabled and at least one booking. With sync
                    // enabled but zero bookings, the switch and its separator are hidden.
                    val showSyncSwitch = calendarViewModel.isCalendarSyncEnabled()
                            && bookingsViewModel.getBookingsOrEmpty().isNotEmpty()
                    setVisible(showSyncSwitch, binding.syncBookingsSwitch, binding.separatorSwitchViewBottom)

                    // After refreshing bookings, check if there's a pending cancel/reschedule deep link
                    // that refers to one of these bookings
                    val bookings = bookingsViewModel.getBookingsOrEmpty()
                    // The predicate is true when no booking's visit id equals the deep link's
                    // joined path segments. Because containsBookingForVisit navigates on a match,
                    // a matching link opens that booking here.
                    stateHolder.clearPendingUriIf { !containsBookingForVisit(bookings, DeepLinkRouter.getPathSegmentsJoined().orEmpty()) }
                    val matchesBooking = { path: String -> containsBookingForVisit(bookings, path) }
                    // A cancel or reschedule link whose path names no loaded booking has its
                    // pending URI dropped.
                    if ((stateHolder.computePath() == stateHolder.getString(R.string.cancelBookingDeepLink)
                                || stateHolder.computePath() == stateHolder.getString(R.string.rescheduleBookingDeepLink))
                        && !matchesBooking(DeepLinkRouter.getPathSegmentsJoined().orEmpty())
                    ) {
                        DeepLinkRouter.pendingUri = null
                    }
                }

                ResourceState.Loading -> {
                    bookingsViewModel.setLoading(true)
                    binding.visitsRecyclerView.hide()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Builds one CalendarBookingReadData per booking, with the start formatted in GMT as eight
     * date digits, a T, six time digits and a Z. It passes the list to areEventsAdded inside
     * launchAsync; a booking without a visit gets a null visitId.
     */
    private fun updateCalendarEvents(bookings: List<FutureBookingData>) {
        calendarViewModel.launchAsync { calendarViewModel.areEventsAdded(bookings.map { booking ->

            CalendarBookingReadData(
                jobId = booking.jobId,
                visitId = booking.visit?.visitId,
                startDate = formatLocalDateTime(
                    booking.visitReference,
                    "yyyyMMdd'T'HHmmss'Z'",
                    "GMT"
                ),
            )
        }) }
    }

    /**
     * The action runs synchronously only when every calendar permission is held. Otherwise only
     * the request starts, so the result callbacks must rebuild the work from requestCode alone.
     */
    fun requestCalendarPermission(requestCode: Int, action: () -> Unit) {
        if (context?.hasPermissions(CALENDAR_PERMISSIONS) == true) {
            action.invoke()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.calendar_event_permission_title),
                requestCode,
                *CALENDAR_PERMISSIONS
            )
        }
    }

    /**
     * Rolls back the control that asked. For 300 the switch flips back, for example from checked
     * to unchecked; for 301 the row at lastClickedPosition is toggled. Other codes are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        with(binding) {
            if (requestCode == 300) {
                syncBookingsSwitch.isChecked = !syncBookingsSwitch.isChecked
            }
            if (requestCode == 301) {
                var pos = adapter?.lastClickedPosition
                pos?.let {

                    adapter?.toggleSyncAt(it)
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 300) {
            // The switch already shows the user's choice, so its state decides whether sync is
            // turned on or off.
            val isUpdating = binding.syncBookingsSwitch.isChecked
            context?.let { context ->
                if (isUpdating) {
                    // Permissions are checked again, so the action runs only if all are now held;
                    // a partial grant requests again.
                    requestCalendarPermission(300) {
                        // Bookings sharing an effectiveJobId produce one event, so jobs A, A and B
                        // give two events.
                        val uniqueBookigs =
                            bookingsViewModel.getBookingsOrEmpty().distinctBy { item -> item.effectiveJobId }
                        val events = uniqueBookigs.map { booking ->
                            booking.createCalendarEvent(context, false)
                        }
                        // The setting is stored as enabled before the async sync, which receives
                        // each event's originalId with the events. Its outcome arrives through the
                        // syncResult observer.
                        calendarViewModel.calendarUseCase.appSettings.setCalendarSyncEnabled(true)
                        calendarViewModel.launchAsync { calendarViewModel.syncCalendar(events.map { it.originalId }, events) }
                        this.tracker.trackEvent("sync_calendar_on", null)
                        settings.showCalendarSyncDialog(true)
                    }
                } else {
                    requestCalendarPermission(300, CalendarSyncDisableAction(this))
                }
            }

        }
        if (requestCode == 301) {
            var pos = adapter?.lastClickedPosition

            pos?.let {
                // Rebuilds the row's action after the grant, using whether the booking is already
                // saved in the calendar as the add/remove flag (slip mended: the saved flag itself was
                // passed as "adding", so granting access after ticking a box offered to remove the visit).
                var row = adapter?.items?.get(it) as FutureBookingListRow?
                row?.futureBookingData?.let { booking ->

                    context?.let {
                        requestCalendarPermission(
                            301,
                            CalendarPromptAction(
                                !booking.isSavedInCalendar,
                                this,
                                it,
                                booking,
                                pos
                            )
                        )
                    }


                }
            }
        }
    }

    override fun initViews() {
        with(binding) {
            bookingsEmptyStateView.setButtonClickListener {
                formViewModel.emptyStateAction.setValue(null)
            }
        }
    }


    companion object {
        const val PLACEHOLDER_ZERO: Int = 0
    }

    override fun onDestroyView() {
        // The RecyclerView drops its adapter reference before the view goes. The adapter field
        // itself stays until the next load replaces it.
        binding.visitsRecyclerView.adapter = null
        bookingsViewModel.bookingsState.postLoading()
        super.onDestroyView()
    }

    /**
     * EasyPermissions turns the framework result into onPermissionsGranted or onPermissionsDenied.
     * The event then records, as "true" or "false", whether all calendar permissions are held.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        context?.let {
            this.tracker.trackEvent(
                "granted_calendar_access",
                it.hasPermissions(CALENDAR_PERMISSIONS).toString()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookingsViewModel.setLoading(true)
        this.tracker.trackEvent("Tap_upcoming", null)
        val period = bookingsViewModel.config.getRawString("bookings_upcoming_period")

        // The loads run as separate jobs and may finish in either order. Only the future load
        // receives the configured upcoming period.
        bookingsViewModel.launchAsync { bookingsViewModel.getFutureBookingsAsync(period) }
        bookingsViewModel.launchAsync { bookingsViewModel.getFlexiBookingsAsync() }

        binding.syncBookingsSwitch.setChecked(calendarViewModel.shouldSyncCalendar())
    }
}
