package cardsui

import android.content.Context
import datacache.DataCache
import sdk.SdkInstance

internal object CacheManager {

    private val instanceMap = LinkedHashMap<String, Any>()

    private val dataCacheInstance = LinkedHashMap<String, DataCache>()

    private val imageCacheInstance = LinkedHashMap<String, ImageCache>()

    /**
     * Keeps one DataCache per appId. Later calls with the same appId keep the existing instance.
     */
    fun initDataCache(sdkInstance: SdkInstance) {
        val appId = sdkInstance.meta.appId
        if (dataCacheInstance[appId] == null) {
            // Double-checked locking for thread safety
            synchronized(CacheManager::class.java) {
                // The map is read again inside the lock, so an instance stored by a concurrent
                // caller is kept.
                val instance = dataCacheInstance[appId] ?: DataCache()
                dataCacheInstance[appId] = instance
            }
        }
    }

    /**
     * Function to get the image cache instance.
     *
     * @param context The context of the app.
     * @param sdkInstance The SDK instance.
     * @return The image cache instance.
     */
    fun getImageCache(context: Context, sdkInstance: SdkInstance): ImageCache {
        // Keeps one ImageCache per appId. The context is used only when the cache for that appId
        // is first created.
        val appId = sdkInstance.meta.appId
        var instance = imageCacheInstance[appId]
        if (instance == null) {
            // Double-checked locking for thread safety
            synchronized(CacheManager::class.java) {
                instance = imageCacheInstance[appId]
                if (instance == null) {
                    instance = ImageCache(context, sdkInstance)
                }
                imageCacheInstance[appId] = instance!!
            }
        }

        return instance!!
    }

}
