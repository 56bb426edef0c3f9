// Stand-in: the cards SDK's memory cache is androidx.collection's LruCache.
package memorycache

typealias LruCache<K, V> = androidx.collection.LruCache<K, V>
