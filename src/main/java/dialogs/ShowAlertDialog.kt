package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.connectivity.ActionButtonListener
import app.connectivity.NegativeButtonListener

/**
 * Shows an alert with the given texts; a null text leaves that part out. A button without an
 * action only closes the dialog.
 */
fun showAlertDialog(
    context: Context,
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    positiveButtonAction: (() -> Unit)? = null,
    negativeButtonAction: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText, positiveButtonAction?.let { ActionButtonListener(0, it) })
        .setNegativeButton(negativeButtonText, negativeButtonAction?.let { NegativeButtonListener(it) })
        .setCancelable(cancelable)
        .show()
}

/**
 * The same alert from string resources; a null resource leaves that part out.
 */
fun showAlertDialogRes(
    context: Context,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int,
    @StringRes positiveButtonRes: Int,
    @StringRes negativeButtonRes: Int? = null,
    @StringRes neutralButtonRes: Int? = null,
    positiveButtonAction: (() -> Unit)? = null,
    negativeButtonAction: (() -> Unit)? = null
) {
    AlertDialog.Builder(context)
        .setTitle(titleRes?.let { context.getString(it) })
        .setMessage(messageRes)
        .setPositiveButton(positiveButtonRes, positiveButtonAction?.let { ActionButtonListener(0, it) })
        .setNegativeButton(negativeButtonRes?.let { context.getString(it) }, negativeButtonAction?.let { NegativeButtonListener(it) })
        .setNeutralButton(neutralButtonRes?.let { context.getString(it) }, null)
        .show()
}
