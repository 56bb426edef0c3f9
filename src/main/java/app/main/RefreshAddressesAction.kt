package app.main

import com.synolin.consumer.MainActivity

class RefreshAddressesAction(
    private val activity: MainActivity
) : () -> Unit {

    /**
     * The session-expired dialog's action: ends the session, which signs the customer out.
     */
    override fun invoke() {
        MainActivity.DEFAULT_FLAG
        activity.userManager.clearUser()
    }
}
