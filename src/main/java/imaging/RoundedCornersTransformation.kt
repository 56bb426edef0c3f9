package imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that clips the image to corners of the given radius in pixels. The source
 * bitmap is recycled, as Picasso expects when a new one is returned.
 */
class RoundedCornersTransformation(private val radius: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        Canvas(output).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
        source.recycle()
        return output
    }

    // Picasso caches transformed images under this key, so it names the radius.
    override fun key(): String = "rounded_corners(radius=$radius)"
}
