/*
 * Hosts the future and history booking lists as tabs of a ViewPager linked to a tab layout, and
 * uses a pending deep link to pick the tab. initListeners first tries a route handler from
 * stateHolder.bookingRoutes. It then matches DeepLinkRouter against the future, history and rating
 * paths, clearing pendingUri for the links it consumes.
 */
package com.synolin.consumer.bookings

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.bookings.databinding.FragmentBookingsBinding
import com.synolin.consumer.domain.model.bookings.BookingTab
import app.connectivity.DeepLinkRouter
import app.bookings2.FutureBookingsFragment
import app.history.HistoryBookingsFragment
import app.bookings.tabs.BookingsTab
import app.bookings.tabs.BookingsTabsAdapter

class BookingsFragment :
    BaseBindingFragment<FragmentBookingsBinding>(FragmentBookingsBinding::inflate) {

    private val screenId = "My_bookings_main"

    private val titleResId = R.string.menu_item_bookings

    /**
     * The pager and tabs are wired before super.onViewCreated runs, so they already exist when the
     * base class setup continues.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = listOf(
            BookingsTab(FutureBookingsFragment(), getString(R.string.bookings_future)),
            BookingsTab(HistoryBookingsFragment(), getString(R.string.bookings_history))
        )

        requireBinding().run {
            bookingsViewPager.adapter = BookingsTabsAdapter(childFragmentManager, items)
            bookingsTabLayout.setupWithViewPager(bookingsViewPager)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override val screenName = screenId

    override val titleRes: Int? = titleResId

    override fun initListeners() {
        val router = stateHolder
        // If a handler is registered for the computed path and returns true, the link counts as
        // handled and pendingUri is cleared; a missing handler or a false result leaves it in
        // place.
        val handler = router.bookingRoutes[router.computePath()]
        if (handler != null && handler()) {
            DeepLinkRouter.pendingUri = null
        }

        // Tab indices come from BookingTab ordinals, which must match the order of items. A null
        // position is ignored, and the switch is animated.
        val selectTab: (Int?) -> Unit = { position ->
            if (position != null) {
                requireBinding().bookingsViewPager.setCurrentItem(position, true)
            }
        }

        // Future and history links are consumed here; the rating link stays pending
        if (DeepLinkRouter.isPath(router.getString(R.string.futureBookingDeepLink))) {
            selectTab(BookingTab.FUTURE.ordinal)
            DeepLinkRouter.pendingUri = null
        } else if (DeepLinkRouter.isPath(router.getString(R.string.historyBookingDeepLink))) {
            selectTab(BookingTab.HISTORY.ordinal)
            DeepLinkRouter.pendingUri = null
        } else if (DeepLinkRouter.hasPathPrefix(router.getString(R.string.rateBookingDeepLink))) {
            selectTab(BookingTab.HISTORY.ordinal)
        }
    }
}
