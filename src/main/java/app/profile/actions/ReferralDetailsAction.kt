/*
 * Wraps the fragment's openReferralDetails call as a no-argument function for later invocation.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class ReferralDetailsAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.openReferralDetails()
    }
}
