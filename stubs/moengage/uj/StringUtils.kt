// Stand-in for the MoEngage cards SDK's device and image helpers (the MoEngage SDK is not served here).
package uj

import android.content.Context
import android.content.res.Configuration
import sdk.ImageSize

object StringUtils {
    /** The classes Glide needs to play a GIF. */
    @JvmField val gifClassNames = arrayOf("com.bumptech.glide.load.resource.gif.GifDrawable", "com.bumptech.glide.gifdecoder.GifDecoder")

    fun getDeviceDimensions(context: Context) =
        context.resources.displayMetrics.let { ImageSize(it.widthPixels, it.heightPixels) }

    fun isTablet(context: Context) =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isGif(url: String) = android.net.Uri.parse(url).path.orEmpty().endsWith(".gif", ignoreCase = true)
}
