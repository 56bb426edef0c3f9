/*
 * Handles the help screen's clicks, with the behaviour chosen by the action code given at
 * construction. Code 0 opens an email app addressed to the configured support address. Code 1
 * navigates to the support tickets screen by deep link. Any other value copies version text to the
 * clipboard.
 */
package app.ui.bindings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.synolin.consumer.R
import com.synolin.consumer.misc.help.HelpFragment
import app.common.navigateWithOptions
import dialogs.showAlertDialog
import app.common.isResolvable

class HelpClickListener(
    val fragment: HelpFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.analytics.logEvent("help_main_email", null)
                val supportEmail = fragment.viewModel.config.getRawString("support_email")
                val context = fragment.requireContext()
                val message = fragment.getString(R.string.help_email_client_alert)
                val positiveText = fragment.getString(R.string.default_positive_button_text)
                val complementaryAction: () -> Unit = {}
                // A plain-text SEND intent with only the recipient set. If no app can handle it,
                // an alert with a single positive button is shown instead of starting the
                // activity.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.EMAIL", arrayOf(supportEmail))
                val packageManager = context.packageManager
                if (isResolvable(intent, packageManager)) {
                    context.startActivity(intent)
                } else {
                    showAlertDialog(context, null, message, positiveText, null, complementaryAction, null, false)
                }
            }
            1 -> {
                val navigator = fragment.navigator
                navigator.navController.navigateWithOptions(
                    navigator.deepLink(R.string.SupportTicketsFragmentUri),
                    null
                )
            }
            else -> {
                val context = fragment.requireContext()
                // Any action besides 0 and 1 lands here, so for example 2 copies the formatted
                // version string and confirms it with a snackbar.
                val versionText = fragment.getString(R.string.help_version_copy, "2.4.0", 1)
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("app_clipboard", versionText))
                fragment.showSnackbarRes(R.string.help_version_copied)
            }
        }
    }
}
