/*
 * Hands each RecyclerView draw pass to the swipe callback, so its overlay is painted beneath the
 * item views.
 */
package address.list

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.ui.swipe.SwipeActionCallback

class ItemDividerDecoration(
    private val drawer: SwipeActionCallback
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        drawer.drawActionOverlay(c)
    }
}
