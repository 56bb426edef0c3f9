// Stand-in for a MoEngage SDK string-utility holder (the MoEngage SDK is not served here); callers only read it.
package utils

object Strings {
    @JvmField
    val chars = CharArray(0)
}
