// Stand-in for the MoEngage cards SDK's per-instance data cache (the MoEngage SDK is not served here).
package datacache

class DataCache {
    val values = LinkedHashMap<String, Any>()
}
