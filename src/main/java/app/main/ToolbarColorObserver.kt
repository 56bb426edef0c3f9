/*
 * Turns a color resource id into a color through ContextCompat and applies it to the toolbar's
 * title text.
 */
package app.main

import androidx.core.content.ContextCompat
import com.synolin.consumer.MainActivity

class ToolbarColorObserver(private val activity : MainActivity) : (Int) -> Unit {
    override fun invoke(colorId: Int) {
        // colorId must be a color resource; an unknown id makes getColor throw.
        val color = ContextCompat.getColor(activity, colorId)
        activity.binding.toolbar.setTitleTextColor(color)
    }
}
