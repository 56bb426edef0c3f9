/*
 * Picasso passes each loaded bitmap to transform and caches the result under key.
 */
package app.ui.image

import android.graphics.Bitmap
import android.graphics.Canvas
import com.squareup.picasso.Transformation

/** A Picasso transformation that paints [color] over the whole image. */
class ColorOverlayTransformation(private val color: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        // Drawing needs a mutable copy; the source is recycled only when copy returned a new
        // bitmap.
        if (result != source) source.recycle()
        Canvas(result).drawColor(color)
        return result
    }

    /**
     * The color in the key keeps overlays of different colors apart in the cache.
     */
    override fun key() = "color_overlay($color)"
}
