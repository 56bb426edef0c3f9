/*
 * Loads a card image for an ImageView by checking the app's memory cache, then its file cache,
 * then downloading it, and hands each bitmap found to the callback with the view and size payload.
 * Downloaded bitmaps are stored back through ImageCache in both caches, keyed by image URL and
 * card id.
 */
package cardsui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import coreutils.StringUtils
import logging.SdkLogger
import sdk.ImageSize
import sdk.SdkInstance
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Class to handle loading images asynchronously.
 *
 * @constructor Creates an instance of AsyncImageLoader.
 * @param sdkInstance The SDK instance.
 */
internal class AsyncImageLoader(private val sdkInstance: SdkInstance) {

    private val executor: ExecutorService = Executors.newFixedThreadPool(5)

    /**
     * Inner so it can reach the loader's sdkInstance when fetching the per-app image cache.
     */
    private inner class ImageLoadTask(
        private val context: Context,
        private val imageUrl: String,
        private val imageView: ImageView,
        private val payload: ImageSize,
        private val cardId: String,
        private val callback: (ImageView, Bitmap, ImageSize) -> Unit
    ) : Runnable {

        private val logTag = "CardsUI_1.2.1_AsyncImageLoader"

        override fun run() {
            try {
                val imageCache = CacheManager.getImageCache(context, sdkInstance)
                val cachedImage = imageCache.memoryCache[imageUrl]

                // A hit does not end the run; the file lookup and download still follow, so the
                // callback can fire up to three times.
                if (cachedImage != null) {
                    callback(imageView, cachedImage, payload)
                }

                val cachedImageFromFile = imageCache.getCachedImage(cardId, imageUrl)
                if (cachedImageFromFile != null) {
                    callback(imageView, cachedImageFromFile, payload)
                }

                val bitmap = StringUtils.downloadBitmap(imageUrl)

                if (bitmap != null) {
                    imageCache.storeImage(bitmap, imageUrl, cardId)
                    callback(imageView, bitmap, payload)
                }
            } catch (e: Exception) {
                // Any failure is logged and the task ends without trying the remaining sources.
                SdkLogger.print(1, e) { "$logTag run() : " }
            }
        }
    }

}
