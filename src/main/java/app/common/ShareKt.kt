@file:JvmName("ShareKt")

package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog

/** The referral share message: the remote-config template (its %s) with the customer's promo code. */
object ReferralShareText {
    @JvmField
    val formatter = ReferralShareText

    fun format(promoCode: String, template: String): String = String.format(template, promoCode)
}

/**
 * Shares [message] as plain text through the system chooser titled [title]; where no chooser
 * can start, a notice with [title] and the [positiveText] button shows instead.
 */
fun Context.shareChat(message: String, title: String, positiveText: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
    try {
        startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        AlertDialog.Builder(this).setMessage(title).setPositiveButton(positiveText, null).show()
    }
}
