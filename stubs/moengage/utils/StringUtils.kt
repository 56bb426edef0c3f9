// Stand-in for the MoEngage SDK's string helpers (the MoEngage SDK is not served here).
package utils

import java.util.UUID

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(text: String?) = text.isNullOrEmpty()

    /** A new id for a request, so the server can tell requests apart. */
    fun generateRequestId() = UUID.randomUUID().toString()
}
