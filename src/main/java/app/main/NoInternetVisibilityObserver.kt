/*
 * Shows the no-internet view group's root when the flag is true and hides it otherwise.
 */
package app.main

import app.common.setVisibleIf
import com.synolin.consumer.MainActivity

class NoInternetVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        activity.bindingNoInternetConnectionViewGroup.root setVisibleIf flag
    }
}
