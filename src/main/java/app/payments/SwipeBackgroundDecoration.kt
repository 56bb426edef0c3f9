/*
 * Item decoration that lets the swipe callback paint its action overlay under the list rows.
 */
package app.payments

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.ui.swipe.SwipeActionCallback

class SwipeBackgroundDecoration(
    private val callback: SwipeActionCallback
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        callback.drawActionOverlay(canvas)
    }
}
