/*
 * Holds two process-wide caches: an insertion-ordered map and a ten-entry LRU.
 */
package cardsui

import androidx.collection.LruCache

internal object CardCaches {

    val mapCache: LinkedHashMap<String, Any> = LinkedHashMap()

    val lruCache: LruCache<String, Any> = LruCache(10)

}
