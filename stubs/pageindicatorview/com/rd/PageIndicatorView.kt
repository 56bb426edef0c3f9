// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, which no registry here
// serves): a row of dots, one per page, with the selected page's dot drawn in the selected colour.
// The animation type is kept; a change of selection redraws at once.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rd.animation.type.AnimationType

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density
    private val radius = 6 * density
    private val padding = 8 * density
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private var animationType: AnimationType = AnimationType.NONE

    /** The number of dots; a change re-measures the view. */
    var count: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            if (selection >= field) selection = (field - 1).coerceAtLeast(0)
            requestLayout()
            invalidate()
        }

    /** The selected dot, kept within 0 until count. */
    var selection: Int = 0
        set(value) {
            field = value.coerceIn(0, (count - 1).coerceAtLeast(0))
            invalidate()
        }

    fun setAnimationType(type: AnimationType) {
        animationType = type
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val diameter = 2 * radius
        val width = if (count == 0) 0f else count * diameter + (count - 1) * padding
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((diameter + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val diameter = 2 * radius
        val rowWidth = count * diameter + (count - 1) * padding
        val startX = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + radius
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (index in 0 until count) {
            val paint = if (index == selection) selectedPaint else unselectedPaint
            canvas.drawCircle(startX + index * (diameter + padding), centerY, radius, paint)
        }
    }
}
