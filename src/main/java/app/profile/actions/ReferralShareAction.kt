/*
 * Wraps the fragment's shareReferralCode call as a no-argument function for later invocation.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class ReferralShareAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.shareReferralCode()
    }
}
