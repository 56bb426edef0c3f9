/*
 * Serves each BookingsTab as a pager page by position, with title included; only the visible page
 * is resumed.
 */
package app.bookings.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pager adapter for bookings tabs. */
internal class BookingsTabsAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<BookingsTab>,
) : FragmentStatePagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {
        // Returns the stored fragment instance from the list rather than creating a new one.
        return tabs[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }
}
