/*
 * Keeps the hot deals dot indicator in step with the pager, and stops the inner scroll view from
 * taking the pager's swipes.
 */
package app.bookings.unrated

import androidx.viewpager2.widget.ViewPager2
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.region.FullPackageData

class HomePageChangeListener(
    private val homeFragment: HomeFragment,
    private val packages: List<FullPackageData>
): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // map the pager position onto the package list
        val reference = if (packages.size == 1) position else position % packages.size
        with(homeFragment.requireBinding()) {
            // Arabic locale reverses the dots, so with 3 packages, reference 0 selects dot 2.
            val dotsReference = if (homeFragment.homeViewModel.isArabicLocale())
                packages.lastIndex - reference
            else
                reference
            hotDealsIndicatorView.selection = dotsReference
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        with(homeFragment.requireBinding()) {
            // This is requested on every scroll state change, so the scroll view and its parents
            // do not intercept the pager's touches.
            innerScrollView.requestDisallowInterceptTouchEvent(true)
        }
    }
}
