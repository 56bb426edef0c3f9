/*
 * Applies a login result by first tagging crash reporting and analytics with the user ID and a
 * signed_in flag. On success it loads addresses in the background and refreshes the push token; on
 * failure it unregisters push and goes to the splash screen. Both paths then refresh session data
 * and the chat user.
 */
package app.main

import com.synolin.consumer.MainActivity

class LoginResultHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(userLoginResult: Boolean) {
        MainActivity.DEFAULT_FLAG

        activity.mainViewModel.setCrashlyticsUser()
        activity.analytics.setUserId(activity.userManager.getUserId())
        activity.analytics.setUserProperty(
            "signed_in",
            userLoginResult.toString()
        )

        if (userLoginResult) {
            activity.mainViewModel.launchAsync { activity.mainViewModel.fetchUserAddresses() }

            activity.pushHelper.value.refreshDeviceToken()
        } else {
            activity.pushHelper.value.unregisterDevice()
            activity.navigateToSplash()
        }

        activity.refreshSessionData()
        activity.syncFreshchatUser()
    }
}
