/*
 * Turns a span of text into a link that calls the paired listener. The link is drawn bold with no
 * underline, in linkColor, or in the host view's current text color when linkColor is null.
 */
package app.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class ClickableLinkSpan(
    private val textAndListener: Pair<String, View.OnClickListener>, // clickable link
    private val linkColor: Int?,
    private val hostView: AppCompatTextView
) : ClickableSpan() {

    override fun onClick(view: View) {
        textAndListener.second.onClick(view)
    }

    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        drawState.isUnderlineText = false
        drawState.isFakeBoldText = true
        drawState.color = this.linkColor ?: this.hostView.currentTextColor
    }
}
