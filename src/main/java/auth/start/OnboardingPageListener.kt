package auth.start

import androidx.viewpager2.widget.ViewPager2
import app.binding.IntroBinding
import com.synolin.consumer.auth.start.StartFragment
import onboarding.StartScreenItem

class OnboardingPageListener(
    private val binding: IntroBinding,
    private val fragment: StartFragment,
    private val pageItems: List<StartScreenItem>
) : ViewPager2.OnPageChangeCallback() {

    /**
     * With 4 pages in Arabic locale, position 0 selects indicator 3 and position 3 selects
     * indicator 0.
     */
    override fun onPageSelected(position: Int) {
        // Pages are shown in reverse order for right-to-left locales
        binding.pageIndicator.selection =
            if (fragment.getSharedViewModel().isArabicLocale) pageItems.lastIndex - position else position
    }
}
