// Stand-in for Huawei SecureX's string helper (not served here).
package text

object StringUtils {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
