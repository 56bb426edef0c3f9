/*
 * Keeps the onboarding page indicator in step with the pager. It mirrors the selected index when
 * the settings view model reports an Arabic locale.
 */
package auth.start

import androidx.viewpager2.widget.ViewPager2
import com.synolin.consumer.auth.databinding.FragmentStartBinding
import com.synolin.consumer.auth.start.StartFragment
import onboarding.StartScreenItem

class OnboardingPageListener(
    private val binding: FragmentStartBinding,
    private val fragment: StartFragment,
    private val pageItems: List<StartScreenItem>
) : ViewPager2.OnPageChangeCallback() {

    /**
     * With three pages, selecting position 0 in an Arabic locale marks indicator 2.
     */
    override fun onPageSelected(position: Int) {
        // Pages are shown in reverse order for right-to-left locales
        binding.screenPagesIndicators.selection =
            if (fragment.settingsViewModel.isArabicLocale()) pageItems.lastIndex - position else position
    }
}
