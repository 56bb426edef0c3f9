package app.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.bookings.unrated.ActionHomeFragmentToSchedulePackageFragment
import app.bookings.unrated.HomeViewModel
import app.bookings.unrated.LocationDetailsAsyncFetch
import app.bookings.unrated.RegionDetailsAsyncFetch
import app.bookings.unrated.UnratedHistoryBookingsAsyncFetch
import app.bookings.unrated.UnratedHistoryBookingsViewModel
import app.connectivity.DeepLinkCallbacks
import app.connectivity.DeepLinkRouter
import promo.viewmodel.AddPromoCodeViewModel
import app.rate.ui.RateVisitViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.booking.model.PackageDetails
import com.synolin.consumer.booking.verticals.VerticalsFragment
import com.synolin.consumer.domain.model.DeepLinkTab
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.region.FullPackageData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base for booking screens. It wires the shared result handlers to the location, booking-history,
 * rate-check and promo view models.
 */
open class BookingHostFragment<VB: ViewBinding>(
    bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
): BaseBindingFragment<VB>(bindingInflater) {

    companion object {
        /**
         * Attribution flag passed to visit details when the booking has no service-provider id.
         */
        const val NO_FLAG = 0
    }

    val locationViewModel: HomeViewModel by viewModel()

    val bookingViewModel: UnratedHistoryBookingsViewModel by viewModel()

    private val tabViewModel: RateVisitViewModel by sharedViewModel()

    fun fetchBookingHistory() {
        // Runs at most once per state: it is skipped after the unrated check has succeeded or
        // after history was already requested.
        if (!formViewModel.unratedChecked && !bookingViewModel.historyRequested) {
            val regionData = bookingViewModel.regionId
            // Remote values arrive as strings. A missing or non-numeric value falls back to 20
            // bookings, or to 5 days below.
            val fetchLimit = bookingViewModel.remoteConfig().getString("bookings_history_limit").toIntOrNull() ?: 20
            val unratedDays = bookingViewModel.remoteConfig().getString("unrated_visits_period").toIntOrNull() ?: 5

            bookingViewModel.launch(UnratedHistoryBookingsAsyncFetch(bookingViewModel, regionData, fetchLimit, unratedDays, null))
        }
    }

    val promoViewModel: AddPromoCodeViewModel by viewModel()

    open fun onDataReady() {}
    open fun onSecondaryReady() {}

    private val verticalsEnabled by lazy {
        val verticalsRemoteConf = locationViewModel.remoteConfig().getString("show_verticals").toBoolean()
        // Equals !(flag xor isVerticals). It is true when the "show_verticals" flag matches the
        // screen type: "true" on a VerticalsFragment, or anything else on other screens. Lazy, so
        // it is read once per fragment instance.
        verticalsRemoteConf xor (this is VerticalsFragment) xor true
    }

    @Suppress("UNCHECKED_CAST")
    override fun initAdapters() {

        // The unchecked cast works because the handlers only touch members that do not depend on
        // VB. Observers follow this fragment's lifecycle.
        bookingViewModel.historyState.observe(
            this,
            Observer<Any?>(BookingFetchResultHandler(this as BookingHostFragment<ViewBinding>))
        )

        tabViewModel.rateCheckState.observe(
            this,
            Observer<Any?>(BookingResultHandler(this as BookingHostFragment<ViewBinding>))
        )

        promoViewModel.promoState.observe(
            this,
            Observer<Any?>(PromoCodeResultHandler(this as BookingHostFragment<ViewBinding>))
        )

        // Called after every observer is registered, so results that subclasses trigger here reach
        // the handlers.
        onDataReady()
        onSecondaryReady()
    }

    fun openBooking(h: HistoryBookingData?) {
        // A pending deep link takes priority, so no visit opens over it.
        if (DeepLinkRouter.pendingUri == null) {
            h?.workItems?.let { nonRatedVisit ->
                nonRatedVisit.firstOrNull()?.id?.also {
                    navigator.openVisitDetails(
                        workItemId = it,
                        attributionFlag = h.spDetails?.id ?: NO_FLAG,
                        cbListUpdate = h.bookingId,
                        bookingRated = h.spDetails?.isRated ?: false,
                        isSubscriptionBooking = h.isSubscription,
                        isAddonBooking = h.isAddon,
                        isOffPlatformBooking = h.isOffPlatform,
                        offPlatformIncomeType = h.offPlatformIncomeType,
                        useOldVisitView = true
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the active variant (per verticalsEnabled) or a home screen flagged for refresh
        // handles typed promo codes and package links.
        if(verticalsEnabled || (formViewModel.refreshHome && this is HomeFragment)) {
            // A code entered before login is applied once the user is authenticated. Otherwise the
            // login screen opens and the text is kept.
            if (promoViewModel.formState().promoCode.input.text().length > 0) {
                if (locationViewModel.isAuthenticated())
                    promoViewModel.applyPromoCode(promoViewModel.formState().promoCode.input.text(), true)
                else
                    navigator.openLogin(null)
            }
            locationViewModel.packages.let {
                if(DeepLinkRouter.pendingUri != null)
                    handlePackageDeepLink(it)
            }
        }
    }

    fun handlePackageDeepLink(packageDataList: List<FullPackageData>) {
        // When the current path's home route handler returns true, the link counts as consumed.
        if(stateHolder.homeRoutes[stateHolder.currentPath()]?.invoke() == true)
            DeepLinkRouter.pendingUri = null
        // Clears the pending tab event of the tab the current deep link belongs to
        val clearTabEvent = { deepLinkTab: DeepLinkTab ->
            if (deepLinkTab == DeepLinkTab.MY_BOOKINGS) {
                formViewModel.bookingsTabEvent.value = null
            } else if (deepLinkTab == DeepLinkTab.PROFILE) {
                formViewModel.profileTabEvent.value = null
            }
        }
        val currentPath = stateHolder.currentPath()
        // HOME maps to no tab event, so nothing is cleared for it.
        clearTabEvent(
            when {
                stateHolder.homeRoutes.containsKey(currentPath) -> DeepLinkTab.HOME
                stateHolder.bookingsRoutes.containsKey(currentPath) -> DeepLinkTab.MY_BOOKINGS
                stateHolder.profileRoutes.containsKey(currentPath) -> DeepLinkTab.PROFILE
                else -> DeepLinkTab.NONE
            }
        )
        // The parameter must parse to an integer that matches a loaded package id. Otherwise
        // nothing opens.
        val openPackage = { packageId: String? ->
            val handlerEvent = packageDataList.firstOrNull { it.info.id == packageId?.toIntOrNull() }
            handlerEvent?.let {
                val packageToOpen = PackageDetails.fromFullPackage(it)
                navigator.navigate(ActionHomeFragmentToSchedulePackageFragment(packageToOpen), null)
            }
        }

        if(DeepLinkRouter.isPending(stateHolder.deepLinkPath(R.string.packageDeepLink))) {
            openPackage(DeepLinkRouter.pendingParameter())
            // Cleared even when no package matched, so an unknown id is not retried on every
            // resume.
            DeepLinkRouter.pendingUri = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val homeViewModel = locationViewModel
        // Reload the region when it differs from the one of the selected address,
        // otherwise refresh the location details when the coordinates changed
        if (homeViewModel.session().selectedAddress() != null) {
            // Missing location details count as a different region and force a reload.
            val sameRegion = homeViewModel.locationDetails?.let {
                it.regionId == homeViewModel.session().regionId()
            } ?: false
            if (!sameRegion) {
                homeViewModel.launch(RegionDetailsAsyncFetch(homeViewModel, null))
                // The region fetch replaces the coordinate check below.
                return
            }
        }
        // Null location details never equal the current coordinates, so they trigger a fetch.
        if (homeViewModel.locationDetails?.latitude != homeViewModel.currentLocation().latitude ||
            homeViewModel.locationDetails?.longitude != homeViewModel.currentLocation().longitude
        ) {
            homeViewModel.launch(LocationDetailsAsyncFetch(homeViewModel, null))
        }
    }

    override fun handleDeepLink() {
        // The exact promo path opens the code list. A matching link with a parameter applies that
        // code directly.
        if(verticalsEnabled) locationViewModel.isAuthenticated().let { authenticated ->
            if (authenticated) {
                if(DeepLinkRouter.isPendingExact(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink))){
                    stateHolder.navigator.openPromoCodes()
                    DeepLinkCallbacks.onPromoCodeDeepLink.invoke()
                    DeepLinkRouter.pendingUri = null
                }else if(DeepLinkRouter.isPending(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink))) {
                    DeepLinkRouter.pendingParameter()?.let { promoViewModel.applyPromoCode(it, true) }
                    DeepLinkRouter.pendingUri = null
                }
            } else
                if (DeepLinkRouter.isPending(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink)))
                    // pendingUri is not cleared here, so the link stays pending through login.
                    stateHolder.navigator.openLogin(null)
        }
    }

}
