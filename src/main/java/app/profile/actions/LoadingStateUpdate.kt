/*
 * Boolean callback that forwards each loading flag to the fragment's view model setLoading.
 */
package app.profile.actions

import com.synolin.consumer.profile.ProfileFragment

class LoadingStateUpdate(private val fragment: ProfileFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.viewModel.setLoading(isLoading)
    }
}
