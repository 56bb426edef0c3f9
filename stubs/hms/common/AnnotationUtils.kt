// Stand-in for Huawei SecureX's helper (not served here): error log and hex encoding.
package common

import android.util.Log

object AnnotationUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun encodeBytes(data: ByteArray): String = data.joinToString("") { "%02x".format(it) }
}
