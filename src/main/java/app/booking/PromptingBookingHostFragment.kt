/*
 * Adds three prompts to BookingHostFragment: it fetches booking history to find an unrated visit,
 * opens that visit's details, and applies promo codes typed into the form or carried by a deep
 * link. initAdapters connects the history, rate-check and promo results to handler objects before
 * the base class sets up its adapters. DeepLinkRouter.pendingUri is the shared state: openBooking
 * does nothing while it is set, and handleDeepLink clears it once a promo link is handled.
 */
package app.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.bookings.unrated.UnratedHistoryBookingsAsyncFetch
import app.bookings.unrated.UnratedHistoryBookingsViewModel
import app.connectivity.DeepLinkCallbacks
import app.connectivity.DeepLinkRouter
import promo.viewmodel.AddPromoCodeViewModel
import app.rate.ui.RateVisitViewModel
import com.synolin.consumer.R
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BookingHostFragment's prompts, moved here out of the build until their view models compile:
 * the newest unrated visit (booking history and the rate check) and promo codes typed before
 * sign-in or brought by a deep link. Not built: UnratedHistoryBookingsViewModel, RateVisitViewModel,
 * AddPromoCodeViewModel (formState), the three result handlers and DeepLinkCallbacks do not compile
 * yet. The members are BookingHostFragment's, unchanged.
 */
open class PromptingBookingHostFragment<VB: ViewBinding>(
    bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
): BookingHostFragment<VB>(bindingInflater) {

    companion object {
        /**
         * The attribution flag sent when the booking has no service provider details.
         */
        const val NO_FLAG = 0
    }

    val bookingViewModel: UnratedHistoryBookingsViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the activity's other fragments
     * see the same rate-check state.
     */
    private val rateVisitViewModel: RateVisitViewModel by sharedViewModel()

    fun fetchBookingHistory() {
        // Requests history only while neither the form's unratedChecked nor the view model's
        // historyRequested is set.
        if (!formViewModel.unratedChecked && !bookingViewModel.historyRequested) {
            val regionData = bookingViewModel.regionId
            // Both limits come from remote config as text; a missing or non-numeric value falls
            // back, so "abc" gives 20 and "30" gives 30.
            val fetchLimit = bookingViewModel.remoteConfig().getString("bookings_history_limit").toIntOrNull() ?: 20
            val unratedDays = bookingViewModel.remoteConfig().getString("unrated_visits_period").toIntOrNull() ?: 5

            bookingViewModel.launch(UnratedHistoryBookingsAsyncFetch(bookingViewModel, regionData, fetchLimit, unratedDays, null))
        }
    }

    val promoViewModel: AddPromoCodeViewModel by viewModel()

    @Suppress("UNCHECKED_CAST")
    override fun initAdapters() {

        bookingViewModel.historyState.observe(
            this,
            Observer<Any?>(BookingFetchResultHandler(this as PromptingBookingHostFragment<ViewBinding>))
        )

        rateVisitViewModel.rateCheckState.observe(
            this,
            Observer<Any?>(BookingResultHandler(this as PromptingBookingHostFragment<ViewBinding>))
        )

        promoViewModel.promoState.observe(
            this,
            Observer<Any?>(PromoCodeResultHandler(this as PromptingBookingHostFragment<ViewBinding>))
        )

        // The observers are registered before the base class's adapter setup runs.
        super.initAdapters()
    }

    fun openBooking(h: HistoryBookingData?) {
        // While pendingUri is set nothing opens; only the first work item is used, and nothing
        // opens if its id is null.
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
        // BookingHostFragment.onResume handles the package links after this.
        // Only the active variant (per verticalsEnabled) or a home screen flagged for refresh
        // handles typed promo codes.
        if(verticalsEnabled || (formViewModel.refreshHome && this is HomeFragment)) {
            // A non-empty code is applied when signed in; otherwise the login screen opens.
            if (promoViewModel.formState().promoCode.input.text().length > 0) {
                if (homeViewModel.isAuthenticated())
                    promoViewModel.applyPromoCode(promoViewModel.formState().promoCode.input.text(), true)
                else
                    navigator.openLogin(null)
            }
        }
        super.onResume()
    }

    override fun handleDeepLink() {
        if(verticalsEnabled) homeViewModel.isAuthenticated().let { authenticated ->
            if (authenticated) {
                // An exact match on the add-promo path opens the promo codes screen and fires the
                // callback; a looser match applies the link's parameter as a code. Either way
                // pendingUri is cleared, so the link is handled once.
                if(DeepLinkRouter.isPendingExact(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink))){
                    stateHolder.navigator.openPromoCodes()
                    DeepLinkCallbacks.onPromoCodeDeepLink.invoke()
                    DeepLinkRouter.pendingUri = null
                }else if(DeepLinkRouter.isPending(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink))) {
                    // A null parameter applies nothing, yet the link is still cleared below.
                    DeepLinkRouter.pendingParameter()?.let { promoViewModel.applyPromoCode(it, true) }
                    DeepLinkRouter.pendingUri = null
                }
            } else
                if (DeepLinkRouter.isPending(stateHolder.deepLinkPath(R.string.addPromoCodeDeepLink)))
                    // When signed out, login opens and pendingUri stays set.
                    stateHolder.navigator.openLogin(null)
        }
    }

}
