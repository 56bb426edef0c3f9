/*
 * Adds a left-swipe action to rows: the swipe reveals a coloured band with text at the right edge,
 * and tapping that band reports the row's adapter position. onChildDraw sets currentViewHolder,
 * which drawActionOverlay needs to paint the band; the host must call drawActionOverlay with a
 * canvas. While the band is hidden (swipeState 1), onChildDraw installs a SwipeReleaseListener.
 * handleTouchRelease then resets the row and touch handling on ACTION_UP. The public fields
 * swipeInProgress and swipeState are shared with that listener. Swiping never removes a row and
 * dragging is off.
 */
package app.ui.swipe

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.R

class SwipeActionCallback(
    private val actionText: String,
    private val actionTextSize: Float,
    @ColorInt private val actionBackgroundColor: Int,
    @ColorInt private val actionTextColor: Int,
    @JvmField val onActionClickListener: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    companion object {
        const val DEFAULT = 0
    }

    /**
     * Set while a row is offset and cleared on release. drawActionOverlay paints only while it is
     * non-null.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null
    private val actionBackground = ColorDrawable()

    /**
     * While true, convertToAbsoluteDirection reports no swipe directions.
     */
    @JvmField
    var swipeInProgress = false

    // 1 while the action area is hidden, 2 while it is revealed
    @JvmField
    var swipeState = 1

    fun drawActionOverlay(canvas: Canvas) {
        currentViewHolder?.let {
            val itemView = it.itemView
            actionBackground.color = actionBackgroundColor
            actionBackground.setBounds(
                itemView.left,
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            actionBackground.draw(canvas)

            val text = actionText
            // A new Paint and a font lookup are made on every overlay draw.
            val textPaint = Paint()
            textPaint.apply {
                color = actionTextColor
                isAntiAlias = true
                textSize = actionTextSize
                typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)
            }
            val textWidth = textPaint.measureText(text)
            // Centres the text 150px from the right edge, the middle of the 300px band; for
            // example, with right 1080 and a text width of 100, x is 880.
            val textXCoordinate =
                itemView.right - 150f - (textWidth / 2)
            // The baseline is the vertical centre plus half the text size; for example, with
            // bottom 200, height 200 and size 40, y is 120.
            val textYCoordinate =
                itemView.bottom - (itemView.height / 2) + (actionTextSize / 2)
            canvas.drawText(text, textXCoordinate, textYCoordinate, textPaint)
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeInProgress) {
            // Swipes stay blocked only while the band is revealed (state 2); in state 1 the flag
            // clears and later calls allow swiping again.
            swipeInProgress = swipeState != 1
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag flags are 0, so rows never reorder.
        return false
    }

    /**
     * Nothing happens on a completed swipe; the action runs only on a tap.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {

        var newDx = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (swipeState != 1) {
                // While revealed, the row is held at least 300px open: min(-50, -300) gives -300,
                // and min(-500, -300) gives -500.
                newDx = Math.min(dX, -300f)
                super.onChildDraw(canvas, recyclerView, viewHolder, newDx, dY, actionState, isCurrentlyActive)
            } else {
                // Each swipe frame installs a new listener that replaces the last one, so only the
                // latest frame's offset and state reach it. Released past two thirds of the row, the
                // action runs; past the 300px area, the row stays open on it until a tap there.
                recyclerView.setOnTouchListener(
                    SwipeReleaseListener(dX, dY, actionState, canvas, viewHolder, recyclerView, this, isCurrentlyActive)
                )
            }
        }

        // Revealed rows are already drawn in the branch above, so this prevents a second draw.
        if (swipeState == 1) {
            super.onChildDraw(canvas, recyclerView, viewHolder, newDx, dY, actionState, isCurrentlyActive)
        }
        // A zero offset means the row is at rest, so the overlay stops.
        currentViewHolder = if (newDx != 0f) viewHolder else null
    }

    fun handleTouchRelease(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean, event: MotionEvent
    ) {
        if (event.action == MotionEvent.ACTION_UP) {
            // Draws the row back at offset 0.
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                0f,
                dY,
                actionState,
                isCurrentlyActive
            )

            // Replaces the release listener with one that consumes nothing, so touches go to
            // RecyclerView as normal again.
            recyclerView.setOnTouchListener { _, _ -> false }
            // Makes every visible child clickable.
            recyclerView.forEach { it.isClickable = true }
            swipeInProgress = false
            val itemView = viewHolder.itemView
            // The rightmost 300px of the row, matching the smallest revealed offset.
            val deleteEndPoint = RectF(
                itemView.right - 300f,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )

            // Fires only for a release inside the band while it is revealed; adapterPosition can
            // be NO_POSITION (-1) if the item has been removed.
            if (deleteEndPoint.contains(event.x, event.y) && swipeState == 2)
                onActionClickListener(viewHolder.adapterPosition)

            // Every release returns to the hidden state, whether or not the action fired.
            swipeState = 1
            currentViewHolder = null

        }
    }
}
