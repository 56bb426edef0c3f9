/*
 * Runs as a no-argument callback that asks the fragment's settings to navigate home.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class ChangeLanguageAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.settings.navigateHome()
    }
}
