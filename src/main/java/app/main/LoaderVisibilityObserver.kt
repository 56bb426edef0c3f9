/*
 * Toggles the loader. Showing it first sets the quote text from the view model, then makes the
 * group visible and starts the shimmer. Hiding it makes the group invisible and stops the shimmer.
 */
package app.main

import app.common.setVisibleIf
import com.synolin.consumer.MainActivity

class LoaderVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // The quote is refreshed only when showing, so hiding leaves the last quote in place.
        if (flag) {//show quote & populate.
            val quote = activity.mainViewModel.getLoaderQuote()
            activity.binding.withQuote.text = quote
        }
        activity.binding.loaderViewGroup setVisibleIf flag
        if (flag) activity.binding.shimmerEffectLayout.startShimmer()
        else activity.binding.shimmerEffectLayout.stopShimmer()
    }
}
