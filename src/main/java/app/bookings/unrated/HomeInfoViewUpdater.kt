/*
 * Fills the home info card from the "home_info_view_content_currency" config by matching the
 * argument against each entry's currency. It then decides whether the card or the schedule
 * cleaning button is shown. A null argument changes nothing.
 */
package app.bookings.unrated

import app.common.getLocalizedText
import app.common.loadImage
import app.common.setVisibleIf
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.config.ViewContentCurrencyConfig

class HomeInfoViewUpdater (
    private val homeFragment: HomeFragment
) : Function1<String?, Unit> {
    override fun invoke(arabicRegionName: String?) {
        if (arabicRegionName != null) {
            // look up the home info content configured for this currency
            val listOfViewContentCurrency = homeFragment.homeViewModel.config.getParsedStringList(
                "home_info_view_content_currency",
                ViewContentCurrencyConfig::class.java
            )
            // find takes the first entry with an equal currency. With no match, the icon and texts
            // below are set to empty.
            val configuredCurrency = listOfViewContentCurrency.find { it.currency == arabicRegionName }

            homeFragment.getHomeInfoView().iconImage.loadImage(configuredCurrency?.iconUrl ?: "")

            homeFragment.getHomeInfoView().titleText.text =
                configuredCurrency?.title?.getLocalizedText() ?: ""
            homeFragment.getHomeInfoView().valueText.text =
                configuredCurrency?.description?.getLocalizedText() ?: ""

            // The card is shown only when "show_home_info_view" parses as true and the localized
            // title is non-empty. For example, no match makes the title null, which hides the
            // card.
            homeFragment.getHomeInfoView().root.setVisibleIf(
                homeFragment.homeViewModel.config.getRawString("show_home_info_view").toBoolean() and
                        !configuredCurrency?.title?.getLocalizedText().isNullOrEmpty()
            )

            // the schedule cleaning view shows exactly when the home info view is hidden
            with (homeFragment.binding) {
                // This overwrites any visibility CustomerDataAction set on the same button, so
                // whichever of the two runs last decides.
                scheduleCleaningButton.setVisibleIf(
                    !homeFragment.homeViewModel.config.getRawString("show_home_info_view").toBoolean() or
                            configuredCurrency?.title?.getLocalizedText().isNullOrEmpty()
                )
            }
        }
    }
}
