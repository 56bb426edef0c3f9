/*
 * Turns each state of the code submit request into the field's look and the session update.
 * Loading clears the error. Success restores the idle line, logs sign up or login and stores the
 * user info. Failure shows an error under a red, thicker line. The binding is fetched once per
 * call, before the state is checked.
 */
package app.verify

import android.graphics.Color
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.auth.verify.VerifyFragment
import com.synolin.consumer.domain.model.auth.UserData

/**
 * Observes the UI state of the submit verification code request and loading state.
 */
class VerifyUiStateObserver(private val fragment: VerifyFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        val binding = fragment.requireBinding()
        with(resource.state) {
            when (this) {
                is ResourceState.Loading -> {
                    fragment.viewModel.setLoading(true)
                    // Setting error to an empty string replaces any message left by an earlier
                    // Failure.
                    binding.verifyCodeLayout.error = ""
                }
                is ResourceState.Success -> {
                    fragment.viewModel.setLoading(false)
                    binding.verifyCodeLayout.error = ""
                    with(binding.verifyCodeEditText) {
                        // Gray at the minimal padding width is the idle look; Failure switches to
                        // red at the selected line height, and a later Success restores this look.
                        setLineColor(Color.GRAY)
                        setLineWidth(fragment.resources.getDimensionPixelSize(R.dimen.padding_minimal))
                    }
                    // Success may carry no user data. Then tracking and the session update are
                    // skipped, but the lock is still reset below.
                    val userData = resource.data as UserData?
                    if (userData != null) {
                        val userId = userData.id
                        // The register flag from the navigation arguments, not the response, picks
                        // the events; the two ifs never both run.
                        if (fragment.navArgs.forRegister) {
                            // trackError only runs when the user id is non-null.
                            userId?.toLong()?.let { fragment.tracker.trackError(it.toString()) }
                            fragment.tracker.trackEvent("sign_up", null)
                            fragment.tracker.trackOnboardingCompleted()
                        }
                        if (!fragment.navArgs.forRegister) {
                            fragment.tracker.trackEvent("login", null)
                        }
                        // User info is stored after both sign up and login.
                        fragment.viewModel.sessionState.setUserInfo(userData.userInfo)
                    }
                    // Only this branch resets the lock. Loading and Failure leave it
                    // unchanged.
                    fragment.formViewModel.isLocked = false
                }
                is ResourceState.Failure -> {
                    fragment.viewModel.setLoading(false)
                    // The field shows the failure's value, or the general API error text as the
                    // default given to valueOrDefault.
                    binding.verifyCodeLayout.error = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                    with(binding.verifyCodeEditText) {
                        setLineColor(Color.RED)
                        setLineWidth(fragment.resources.getDimensionPixelSize(R.dimen.input_bottom_line_height_selected))
                    }
                }
            }
        }
    }
}
