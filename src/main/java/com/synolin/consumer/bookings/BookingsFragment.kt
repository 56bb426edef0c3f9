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

    private val screenName = "My_bookings_main"

    private val titleResId = R.string.menu_item_bookings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tab order must match BookingTab ordinals, because selectTab passes ordinal as the pager
        // position: FUTURE is 0, HISTORY is 1.
        val items = listOf(
            BookingsTab(FutureBookingsFragment(), getString(R.string.bookings_future)),
            BookingsTab(HistoryBookingsFragment(), getString(R.string.bookings_history))
        )

        requireBinding().run {
            bookingsViewPager.adapter = BookingsTabsAdapter(childFragmentManager, items)
            bookingsTabLayout.setupWithViewPager(bookingsViewPager)
        }

        // super runs only after the pager has its adapter and tabs, so anything it triggers sees
        // populated pages.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getScreenName() = screenName

    override fun getTitleRes(): Int? = titleResId

    override fun initListeners() {
        val router = getStateHolder()
        // A handler registered for the current key that returns true has consumed the pending deep
        // link.
        val handler = router.deepLinkHandlers[router.currentKey()]
        if (handler != null && handler()) {
            DeepLinkRouter.pendingDeepLink = null
        }

        // A null position leaves the current tab unchanged, and switching animates.
        val selectTab: (Int?) -> Unit = { position ->
            if (position != null) {
                requireBinding().bookingsViewPager.setCurrentItem(position, true)
            }
        }

        // Future and history links are consumed here; the rating link stays pending
        if (DeepLinkRouter.isPending(router.deepLink(R.string.futureBookingDeepLink))) {
            selectTab(BookingTab.FUTURE.ordinal)
            DeepLinkRouter.pendingDeepLink = null
        } else if (DeepLinkRouter.isPending(router.deepLink(R.string.historyBookingDeepLink))) {
            selectTab(BookingTab.HISTORY.ordinal)
            DeepLinkRouter.pendingDeepLink = null
        } else if (DeepLinkRouter.isPendingPrefix(router.deepLink(R.string.rateBookingDeepLink))) {
            selectTab(BookingTab.HISTORY.ordinal)
        }
    }
}
