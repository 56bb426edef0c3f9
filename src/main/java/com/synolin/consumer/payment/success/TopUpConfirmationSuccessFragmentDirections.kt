package com.synolin.consumer.payment.success

import android.os.Bundle
import androidx.navigation.NavDirections
import com.synolin.consumer.R

/**
 * Actions leaving the top-up success screen. "Home" is the start of the profile tab, the tab this
 * screen opens in; nothing reads shouldRefresh yet.
 */
class TopUpConfirmationSuccessFragmentDirections private constructor() {
    private data class ActionGoHome(val shouldRefresh: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_go_home

        override fun getArguments(): Bundle =
            Bundle().apply {
                putBoolean("shouldRefresh", shouldRefresh)
            }
    }

    companion object {
        fun actionGoHome(shouldRefresh: Boolean): NavDirections = ActionGoHome(shouldRefresh)
    }
}
