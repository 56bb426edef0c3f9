/*
 * Reacts to a nullable update-check signal. It acts only when the signal is true and the config
 * value "should_check_app_update" parses as true. It then asks the view model whether to force an
 * update and saves any non-empty result through the navigator.
 */
package app.main

import com.synolin.consumer.MainActivity
import network.service.AppNavigator

class AppUpdateObserver(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(checkApi: Boolean?) {
        var forced = false
        if (checkApi == true) {
            // String.toBoolean is true only for "true", ignoring case, so a missing or malformed
            // config value turns the check off.
            if (activity.mainViewModel.config.getRawString("should_check_app_update")
                    .toBoolean()
            ) {
                val result = activity.mainViewModel.isForceUpdate()
                if (result.first.isNotEmpty()) {
                    forced = result.second
                    (activity.deepLinkHandler.value as AppNavigator).savePreference(
                        result.first,
                        result.second
                    )
                }
            }
            // This is reported for every true signal. It stays false when the config is off or the
            // result's first value is empty.
            activity.analytics.setUserProperty("forced_update", forced.toString())
        }
    }
}
