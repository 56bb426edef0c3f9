package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class PendingLogoutCheck(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // With no loaded phone number, nothing is sent and loading is not shown.
        if (fragment.viewModel24.phoneNumber.isNotEmpty()) {
            fragment.viewModel24.setLoading(true)
            // trySend never suspends; if the channel cannot accept, the request is dropped.
            fragment.viewModel24.logOutActor.trySend(
                fragment.viewModel24.phoneNumber
            ).isFailure
        }
    }
}
