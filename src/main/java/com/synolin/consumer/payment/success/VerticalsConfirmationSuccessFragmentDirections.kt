package com.synolin.consumer.payment.success

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

/**
 * Actions leaving the verticals success screen. "Home" is the start screen of the tab the screen
 * opened in (home, bookings or profile); nothing reads shouldRefresh yet.
 */
class VerticalsConfirmationSuccessFragmentDirections private constructor() {
    private data class ActionVerticalsSuccessfulConfirmationToHome(val shouldRefresh: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_verticalsSuccessfulConfirmation_to_home

        override fun getArguments(): Bundle =
            Bundle().apply {
                putBoolean("shouldRefresh", shouldRefresh)
            }
    }

    companion object {
        fun actionVerticalsSuccessfulConfirmationToHome(shouldRefresh: Boolean): NavDirections =
            ActionVerticalsSuccessfulConfirmationToHome(shouldRefresh)
    }
}
