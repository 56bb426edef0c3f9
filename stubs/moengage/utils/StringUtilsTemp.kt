// TEMP(C1-C): helper A's utils.StringUtils (stand-in for the MoEngage SDK's string helpers) replaces this
// file at merge; campaign/ScreenContext.java calls isNullOrEmpty.
package utils

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(text: String?) = text.isNullOrEmpty()
}
