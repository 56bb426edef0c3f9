/*
 * Acts only when the observed login state is exactly true, opening visit details with a
 * RefreshAddressesAction; null and false do nothing.
 */
package app.main

import com.synolin.consumer.MainActivity

class LoginStateObserver(
    private val activity: MainActivity
) : (Boolean?) -> Unit {

    override fun invoke(data: Boolean?) {
        if (data == true) {
            MainActivity.DEFAULT_FLAG
            activity.deepLinkHandler.value.openVisitDetails(
                RefreshAddressesAction(activity)
            )
        }
    }
}
