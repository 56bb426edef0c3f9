/*
 * Extension helpers that fill and style text views: HTML text, bold or clickable substrings,
 * colors and drawables from resources, and the on-screen position of a seek bar thumb. The span
 * helpers copy the current text into a SpannableString, add spans, then set it back, so they must
 * run after the text is set. Drawable sides follow the device language, with start and end swapped
 * in Arabic.
 */
package app.common

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserLanguage
import java.util.Locale

fun AppCompatTextView.setHtmlText(value: String?) {
    text = if (value.isNullOrBlank()) {
        ""
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // trim drops the trailing line breaks the HTML parser adds after block elements. The
            // LinkMovementMethod set below makes anchor tags clickable.
            Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).trim()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(value).trim()
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
}

fun AppCompatTextView.setExpandIcon(isExpanded: Boolean) {
    setLocalizedDrawables(
        end = if (isExpanded) { R.drawable.ic_expand_less } else { R.drawable.ic_expand_more }
    )
}

fun AppCompatTextView.applyClickableSpans(
    clickableStringAndListenerPairs: Array<out Pair<String, View.OnClickListener>>,
    @ColorRes linkColor: Int? = null
) {
    val text = SpannableString(this.getText())
    clickableStringAndListenerPairs.forEach {
        val clickableSpan =
            ClickableLinkSpan(it, linkColor, this)
        // Each string must appear in the current text, and only its first occurrence becomes a
        // link.
        val startIndexOfLink = this.text.toString().indexOf(it.first)
        text.setSpan(
            clickableSpan,
            startIndexOfLink,
            startIndexOfLink + it.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(text, TextView.BufferType.SPANNABLE)
}

fun AppCompatTextView.boldSubstring(stringToBeBold: String) {
    // Only the first occurrence is bolded, and the substring must be present in the text.
    val startIndex = text.indexOf(stringToBeBold)
    val endIndex = startIndex + stringToBeBold.length
    val text = SpannableString(this.getText())
    text.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        endIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.setText(text, TextView.BufferType.SPANNABLE)
}

fun SeekBar.getThumbCenterX(progress: Int, left: Int): Float {
    val isLtr = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
    val progressAdjusted =
        if (isLtr) progress else max - progress
    // The track term uses integer math. With width 500, thumbOffset 25, max 100 and progress 40 it
    // is 450*40/100 = 180; in RTL, progress 40 maps to 60 and gives 270. max must not be zero.
    return this.x +
            (width - thumbOffset * 2) * progressAdjusted / max +
            (thumb.intrinsicWidth - left) / 2
}

fun AppCompatTextView.setTextColorRes(@ColorRes textColor: Int) = setTextColor(
    ContextCompat.getColor(context, textColor)
)

// Swaps the start and end drawables when the device language is Arabic.
fun AppCompatTextView.setLocalizedDrawables(
    @DrawableRes start: Int = 0,
    @DrawableRes end: Int = 0
) {
    val isArabic = Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language
    val startDrawable = if (isArabic) end else start
    val endDrawable = if (isArabic) start else end
    // A drawable id of 0 leaves that side empty, and top and bottom are always cleared.
    setCompoundDrawablesWithIntrinsicBounds(
        startDrawable,
        0,
        endDrawable,
        0
    )
}
