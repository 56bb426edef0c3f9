/*
 * Shows or hides the bottom navigation view to match each emitted flag, using setVisibleIf.
 */
package app.main

import app.common.setVisibleIf
import com.synolin.consumer.MainActivity

class BottomNavVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        activity.binding.bottomNavigationView setVisibleIf flag
    }
}
