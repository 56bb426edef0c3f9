/*
 * Logs the given analytics event, then opens the dialer with the given number, or shows an alert
 * when no app can handle the dial intent.
 */
package app.ui.bindings

import android.content.Intent
import android.net.Uri
import com.synolin.consumer.R
import com.synolin.consumer.misc.help.HelpFragment
import dialogs.showAlertDialog
import app.common.isResolvable

class HelpPhoneCallHandler(
    val fragment: HelpFragment
) : (String, String) -> Unit {

    override fun invoke(phone: String, trackingEvent: String) {
        fragment.analytics.logEvent(trackingEvent, null)
        val context = fragment.requireContext()
        val message = fragment.getString(R.string.help_phone_call_client_alert)
        val positiveText = fragment.getString(R.string.default_positive_button_text)
        // ACTION_DIAL only prefills the number in a dialer; this code does not place the call
        // itself.
        val intent = Intent("android.intent.action.DIAL", Uri.parse("tel:$phone"))
        val packageManager = context.packageManager
        if (isResolvable(intent, packageManager)) {
            context.startActivity(intent)
        } else {
            showAlertDialog(context, null, message, positiveText, null, null, null, false)
        }
    }
}
