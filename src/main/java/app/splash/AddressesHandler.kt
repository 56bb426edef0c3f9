/*
 * Decides where the splash screen goes after the user's addresses load. It records whether any
 * addresses exist, then navigates on the hosting MainActivity. On failure it shows a snackbar.
 * Other states are ignored.
 */
package app.splash

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.MainActivity
import com.synolin.consumer.R
import com.synolin.consumer.splash.SplashFragment

internal class AddressesHandler(
        private val fragment: SplashFragment
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        with(result.state) {
            if (this is ResourceState.Success) {
                // Null data counts as empty, just like an empty collection.
                val data = result.data as Collection<*>?
                val isEmpty = (data == null || data.isEmpty())
                // The event value is the string "true" when addresses exist and "false" otherwise.
                fragment.tracker.trackEvent(
                    "has_addresses",
                    (!isEmpty).toString()
                )

                // The host activity must be a MainActivity; otherwise the cast throws.
                if (isEmpty) {
                    (fragment.activity as MainActivity).navigateToLaunchDestination()
                } else {
                    (fragment.activity as MainActivity).openVerticalsOrHome()
                }
            } else if (this is ResourceState.Failure) {
                fragment.showSnackbar(
                    result.valueOrDefault(
                        fragment.getString(R.string.error_api_general)
                    )
                )
            }
        }
    }
}
