/*
 * Swaps the action bar's up indicator for the light back arrow when it should show; false leaves
 * the indicator unchanged.
 */
package app.main

import com.synolin.consumer.MainActivity
import com.synolin.consumer.R

class BackArrowObserver(private val activity : MainActivity) : (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow)
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_light)
    }
}
