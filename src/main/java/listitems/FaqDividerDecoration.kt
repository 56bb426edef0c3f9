/*
 * Draws category headers and thin separators for a RecyclerView of FAQs, keeping the top visible
 * item's header pinned and letting the next category push it up. getItemOffsets reserves the space
 * above each item and onDrawOver paints into it, so both must agree on where a category starts.
 * Both index the faqs list by adapter position, so the list must stay in step with the adapter.
 * Every size is a multiple of dividerHeight.
 */
package listitems

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.getLocalizedText
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.LocalizedConfig
import com.synolin.consumer.domain.model.config.Faq
import com.synolin.consumer.domain.model.settings.UserLanguage
import java.util.Locale
import kotlin.math.min

class FaqDividerDecoration(activity: FragmentActivity, private val faqs: ArrayList<Faq>) :
    RecyclerView.ItemDecoration() {

    private val textPaint: TextPaint = TextPaint()
    private val dividerPaint: Paint = Paint()
    /**
     * One dp in pixels for the activity's display; e.g. at density 2 it is 2 px, making the header
     * band 80 px, the text 40 px and the text inset 32 px.
     */
    private val dividerHeight: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            activity.resources.displayMetrics
        )

    init {
        textPaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(activity, R.color.primaryLightText)
            typeface = ResourcesCompat.getFont(activity, R.font.semibold)
            textSize = 20 * dividerHeight
        }
        dividerPaint.color = ContextCompat.getColor(
            activity,
            R.color.helpViewBackground
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An item that continues the previous item's category gets a one-dp gap for a separator
        // line; the first item and the first item of each category get a 40 dp gap for a header.
        if (position != 0 && faqs[position].categoryTitle.toString() == faqs[position - 1].categoryTitle.toString()) {
            outRect.top = dividerHeight.toInt()
        } else {
            outRect.top = (40 * dividerHeight).toInt()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Text is mirrored to the right edge when the default locale's language equals that of
        // UserLanguage.AR's code.
        val isRightAligned =
            Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language

        for (i in 0 until parent.childCount) {
            val child = parent[i]
            val pos = parent.getChildAdapterPosition(child)

            // Children whose top lies below the header band draw their own header or separator in
            // the gap above them; higher children fall into the pinned-header branch.
            if (child.top > 40 * dividerHeight) {
                if (pos == 0
                    || faqs[pos].categoryTitle?.let { getLocalizedText(it) } != faqs[pos - 1].categoryTitle?.let {
                        getLocalizedText(it)
                    }
                ) {
                    canvas.drawRect(
                        child.left.toFloat(),
                        child.top - 40 * dividerHeight,
                        child.right.toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                    drawAlignedText(
                        canvas,
                        faqs[pos].categoryTitle?.let { getLocalizedText(it) } ?: "test",
                        child.left.toFloat() + 16 * dividerHeight,
                        child.top - 10 * dividerHeight,
                        textPaint,
                        isRightAligned
                    )
                } else {
                    canvas.drawRect(
                        child.left.toFloat(), child.top - dividerHeight,
                        child.right.toFloat(), child.top.toFloat(), dividerPaint
                    )
                }
            } else {
                // When the next item starts a new category, the pinned header's bottom sits at y,
                // at most 40 dp, so it slides up with this child's bottom; e.g. at density 2 with
                // child.bottom 50, the band spans -30 to 50 px and the text baseline is 30 px.
                if (pos + 1 < faqs.size && faqs[pos].categoryTitle?.let { getLocalizedText(it) } != faqs[pos + 1].categoryTitle?.let {
                        getLocalizedText(it)
                    }
                ) {
                    val y = min(child.bottom.toFloat(), 40 * dividerHeight)
                    canvas.drawRect(
                        child.left.toFloat(), y - 40 * dividerHeight,
                        child.right.toFloat(), y, dividerPaint
                    )
                    drawAlignedText(
                        canvas,
                        faqs[pos].categoryTitle?.let { getLocalizedText(it) } ?: "test",
                        child.left.toFloat() + 16 * dividerHeight,
                        y - 10 * dividerHeight,
                        textPaint,
                        isRightAligned
                    )
                } else {
                    // Otherwise the header stays pinned at the top, its text baseline 30 dp down.
                    canvas.drawRect(
                        child.left.toFloat(), 0f,
                        child.right.toFloat(), 40 * dividerHeight, dividerPaint
                    )
                    drawAlignedText(
                        canvas,
                        faqs[pos].categoryTitle?.let { getLocalizedText(it) } ?: "test",
                        child.left.toFloat() + 16 * dividerHeight,
                        30 * dividerHeight,
                        textPaint,
                        isRightAligned
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Draws the text x pixels in from the left, or with the same inset from the canvas's right
         * edge; e.g. width 1080, x 32 and text 200 px wide start the text at 848.
         */
        fun drawAlignedText(
            canvas: Canvas,
            text: String,
            x: Float,
            y: Float,
            paint: TextPaint,
            rightAligned: Boolean
        ) {
            if (rightAligned) {
                canvas.drawText(text, canvas.width - x - paint.measureText(text), y, paint)
            } else {
                canvas.drawText(text, x, y, paint)
            }
        }
    }
}

/** The category title in the app's language (the list calls the extension by its argument). */
private fun getLocalizedText(config: LocalizedConfig) = config.getLocalizedText()
