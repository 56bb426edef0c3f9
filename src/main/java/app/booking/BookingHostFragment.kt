package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.bookings.unrated.ActionHomeFragmentToSchedulePackageFragment
import app.bookings.unrated.GetPackages
import app.bookings.unrated.GetRegions
import app.bookings.unrated.HomeViewModel
import app.bookings.unrated.UnratedHistoryBookingsViewModel
import app.bookings.unrated.getUnratedHistoryBookingsAsync
import app.rate.ui.RateVisitViewModel
import app.common.toPackageDetails
import app.connectivity.DeepLinkRouter
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.booking.verticals.VerticalsFragment
import com.synolin.consumer.domain.model.DeepLinkTab
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.region.FullPackageData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base for booking screens: the home view model with its region and package loads, the
 * package deep links and the prompt to rate the newest unrated visit (folded in from
 * PromptingBookingHostFragment, whose promo-code prompt stays out of the build).
 */
open class BookingHostFragment<VB: ViewBinding>(
    bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
): BaseBindingFragment<VB>(bindingInflater) {

    val homeViewModel: HomeViewModel by viewModel()

    open fun onDataReady() {}
    open fun onSecondaryReady() {}

    /** PromptingBookingHostFragment's bookingViewModel (home and verticals use that name for their own). */
    val unratedViewModel: UnratedHistoryBookingsViewModel by viewModel()

    private val rateVisitViewModel: RateVisitViewModel by sharedViewModel()

    fun fetchBookingHistory() {
        // Runs at most once per state: it is skipped after the unrated check has succeeded or
        // after history was already loaded.
        if (!formViewModel.unratedChecked && !unratedViewModel.hasLoadedUnrated) {
            val regionData = unratedViewModel.historyLimit
            // Remote values arrive as strings. A missing or non-numeric value falls back to 20
            // bookings, or to 5 days below.
            val fetchLimit = unratedViewModel.config.getRawString("bookings_history_limit").toIntOrNull() ?: 20
            val unratedDays = unratedViewModel.config.getRawString("unrated_visits_period").toIntOrNull() ?: 5

            unratedViewModel.launchAsync { unratedViewModel.getUnratedHistoryBookingsAsync(regionData, fetchLimit, unratedDays) }
        }
    }

    fun openBooking(h: HistoryBookingData?) {
        // A pending deep link takes priority, so no visit opens over it.
        if (DeepLinkRouter.pendingUri == null) {
            h?.id?.also {
                // (The first commit opened its first work item's details with fields
                // HistoryBookingData lacks; the prompt is the visit's rate dialog.)
                navigator.openRateVisitDialog(
                    visitId = it,
                    providerId = h.spDetails?.serviceProviderId ?: 0,
                    providerName = h.spDetails?.serviceProviderName,
                    isFavoriteProvider = h.spDetails?.isServiceProviderFavorite ?: false,
                    address = h.addressName, startDateTime = h.visitDate, endDateTime = h.visitTimeEnd,
                    duration = h.duration, showDetails = true
                )
            }
        }
    }

    protected val verticalsEnabled by lazy {
        val verticalsRemoteConf = homeViewModel.config.getRawString("show_verticals").toBoolean()
        // Equals !(flag xor isVerticals). It is true when the "show_verticals" flag matches the
        // screen type: "true" on a VerticalsFragment, or anything else on other screens. Lazy, so
        // it is read once per fragment instance.
        verticalsRemoteConf xor (this is VerticalsFragment) xor true
    }

    @Suppress("UNCHECKED_CAST")
    override fun initAdapters() {
        // The unchecked cast works because the handlers only touch members that do not depend on
        // VB. Observers follow this fragment's lifecycle.
        unratedViewModel.unratedBookings.observe(
            this,
            Observer<Any?>(BookingFetchResultHandler(this as BookingHostFragment<ViewBinding>))
        )

        rateVisitViewModel.rateVisitAndSpResult.observe(
            this,
            Observer<Any?>(BookingResultHandler(this as BookingHostFragment<ViewBinding>))
        )

        // Subclasses' observers of the home view model's results.
        onDataReady()
        onSecondaryReady()
    }

    override fun onResume() {
        super.onResume()
        // The screen that is home (per verticalsEnabled) asks for the newest unrated visit.
        if (verticalsEnabled) fetchBookingHistory()
        // Only the active variant (per verticalsEnabled) or a home screen flagged for refresh
        // handles package links.
        if(verticalsEnabled || (formViewModel.refreshHome && this is HomeFragment)) {
            homeViewModel.allPackages.let {
                if(DeepLinkRouter.pendingUri != null)
                    handlePackageDeepLink(it)
            }
        }
    }

    fun handlePackageDeepLink(packageDataList: List<FullPackageData>) {
        // When the current path's home route handler returns true, the link counts as consumed.
        if(stateHolder.homeRoutes[stateHolder.computePath()]?.invoke() == true)
            DeepLinkRouter.pendingUri = null
        // Clears the pending tab event of the tab the current deep link belongs to
        // (posted: this runs while the fragments resume, and the tab switch it sets off commits fragments of its own)
        val clearTabEvent = { deepLinkTab: DeepLinkTab ->
            if (deepLinkTab == DeepLinkTab.MY_BOOKINGS) {
                formViewModel.bookingsTabEvent.postValue(null)
            } else if (deepLinkTab == DeepLinkTab.PROFILE) {
                formViewModel.profileTabEvent.postValue(null)
            }
        }
        val currentPath = stateHolder.computePath()
        // HOME maps to no tab event, so nothing is cleared for it.
        clearTabEvent(
            when {
                stateHolder.homeRoutes.containsKey(currentPath) -> DeepLinkTab.HOME
                stateHolder.bookingRoutes.containsKey(currentPath) -> DeepLinkTab.MY_BOOKINGS
                stateHolder.accountRoutes.containsKey(currentPath) -> DeepLinkTab.PROFILE
                else -> DeepLinkTab.NONE
            }
        )
        // The parameter must parse to an integer that matches a loaded package id. Otherwise
        // nothing opens.
        val openPackage = { packageId: String? ->
            val handlerEvent = packageDataList.firstOrNull { it.packageData.id == packageId?.toIntOrNull() }
            handlerEvent?.let {
                val packageToOpen = it.toPackageDetails()
                navigator.navigate(ActionHomeFragmentToSchedulePackageFragment(packageToOpen), null)
            }
        }

        if(DeepLinkRouter.hasPathPrefix(stateHolder.getString(R.string.packageDeepLink))) {
            openPackage(DeepLinkRouter.getPathSegmentsJoined())
            // Cleared even when no package matched, so an unknown id is not retried on every
            // resume.
            DeepLinkRouter.pendingUri = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the region when it differs from the one of the selected address,
        // otherwise refresh the location details when the coordinates changed
        if (homeViewModel.sessionState.findSelectedAddress() != null) {
            // Missing location details count as a different region and force a reload.
            val sameRegion = homeViewModel.location?.let {
                it.regionId == homeViewModel.sessionState.regionId
            } ?: false
            if (!sameRegion) {
                // The packages of the session's region; their load stores the location with it.
                homeViewModel.launchAsync(GetPackages(homeViewModel))
                // The region fetch replaces the coordinate check below.
                return
            }
        }
        // Null location details never equal the current coordinates, so they trigger a fetch.
        if (homeViewModel.location?.latitude != homeViewModel.currentLocation().latitude ||
            homeViewModel.location?.longitude != homeViewModel.currentLocation().longitude
        ) {
            // The regions around the coordinates; their load stores the location.
            homeViewModel.launchAsync(GetRegions(homeViewModel))
        }
    }


    companion object { const val CLASS_INIT = 0 }
}
