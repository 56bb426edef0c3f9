/*
 * Starts logout only when the view model holds a phone number; it sets loading, then offers that
 * number to the logout channel without suspending.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class PendingLogoutCheck(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.phoneNumber.isNotEmpty()) {
            fragment.viewModel.setLoading(true)
            fragment.viewModel.logOutActor.trySend(
                fragment.viewModel.phoneNumber
            ).isFailure
        }
    }
}
