/*
 * Runs after the config loads successfully and routes the session. A logged-in user has their
 * addresses fetched asynchronously. Otherwise, a stored old-user token is migrated into the
 * current session before the addresses are fetched. With no such token, the app returns to the
 * splash destination. Every successful load also passes the current user info to Crashlytics and
 * the tracker.
 */
package app.splash

import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.MainActivity
import com.synolin.consumer.domain.model.settings.UserInfo
import com.synolin.consumer.splash.SplashFragment

internal class SplashNavigationHandler(
        private val fragment: SplashFragment
) : (Resource<*>) -> Unit {

    override fun invoke(configResource: Resource<*>) {
        with(configResource.state) {
            // Non-success states return early and skip the Crashlytics and tracker updates below.
            if (this !is ResourceState.Success) return
            fragment.mainViewModel.run {
                val appEnabled = config.getRawString("app_enabled").toBoolean()

                if (sessionState.isLoggedIn) {
                    launchAsync { fetchUserAddresses() }
                } else {
                    val oldUserInfo = sessionState.oldUserInfo
                    val token = oldUserInfo.token
                    // Try to migrate old user.
                    if (token.isNotBlank()) {
                        // The new UserInfo is built from the old fields before clearOldUserInfo
                        // runs, so it is filled in first.
                        sessionState.setUserInfo(UserInfo(
                                sessionState.oldUserInfo.token,
                                sessionState.oldUserInfo.email,
                                sessionState.oldUserInfo.phone,
                                sessionState.oldUserInfo.name,
                                sessionState.oldUserInfo.id,
                                sessionState.oldUserInfo.userPromoCode
                        ))

                        sessionState.userInfoUseCase.appSettings.clearOldUserInfo()

                        launchAsync { fetchUserAddresses() }
                    } else {
                        (fragment.activity as MainActivity).navigateToSplash()
                    }
                }
            }

            // These updates run after the branch above, so a just-migrated user is the one
            // reported.
            fragment.mainViewModel.setCrashlyticsUser()
            fragment.tracker.modifyUser(fragment.mainViewModel.sessionState.getUserInfo())
        }
    }
}
