/*
 * Wraps the fragment's openEditProfile call as a no-argument function for later invocation.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class EditProfileAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.openEditProfile()
    }
}
