/*
 * No-argument action calling the settings' openProfile with a PendingLogoutCheck for this
 * fragment.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class LogoutAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.settings.openProfile(PendingLogoutCheck(fragment))
    }
}
