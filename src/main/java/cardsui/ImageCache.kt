package cardsui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.collection.LruCache
import coreutils.StringUtils
import sdk.SdkInstance
import storage.FileStorage

/**
 * Class to handle image caching.
 *
 * @property sdkInstance The SDK instance.
 * @constructor Creates an instance of ImageCache.
 * @param context The context of the app.
 * @param sdkInstance The SDK instance.
 */
internal class ImageCache(context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "CardsUI_1.2.1_ImageCache"

    private val fileStorage = FileStorage(context, sdkInstance)

    // Sized in kilobytes as an eighth of the runtime's maximum memory
    val memoryCache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())

    /**
     * Function to store the image in the cache.
     *
     * @param bitmap The bitmap to be stored.
     * @param imageUrl The URL of the image.
     * @param cardId The ID of the card.
     */
    fun storeImage(bitmap: Bitmap, imageUrl: String, cardId: String) {
        try {
            // The memory cache is keyed by url, and the file is keyed by cardId plus a name
            // derived from the url. If storing the file fails, the bitmap stays only in memory.
            memoryCache.put(imageUrl, bitmap)
            val fileName = StringUtils.getFileName(imageUrl)
            fileStorage.store(bitmap, cardId, fileName)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag cacheImage() : " }
        }
    }

    /**
     * Function to get the image from the cache.
     *
     * @param cardId The ID of the card.
     * @param imageUrl The URL of the image.
     * @return The bitmap of the image.
     */
    fun getCachedImage(cardId: String, imageUrl: String): Bitmap? {
        // Reads only file storage, never memoryCache. Returns null if the file is missing, cannot
        // be decoded, or an exception occurs.
        return try {
            val fileName = StringUtils.getFileName(imageUrl)
            val exists = fileStorage.exists(cardId, fileName)
            if (exists) {
                val filePath = fileStorage.getFilePath(cardId, fileName)
                BitmapFactory.decodeFile(filePath)
            } else {
                null
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag getImageFromFileCache() : " }
            null
        }
    }

    class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Size is in kilobytes to match the limit. For example, a 100x100 ARGB_8888 bitmap is
            // 40,000 bytes, which counts as 39. Bitmaps under 1 KB count as 0.
            return bitmap.byteCount / 1024
        }
    }

}
