package app.main

import com.synolin.consumer.MainActivity

class RefreshAddressesAction(
    private val activity: MainActivity
) : () -> Unit {

    /**
     * Used as the visit-details deep-link action to reload session addresses.
     */
    override fun invoke() {
        MainActivity.DEFAULT_FLAG
        activity.sessionViewModel.refreshAddresses()
    }
}
