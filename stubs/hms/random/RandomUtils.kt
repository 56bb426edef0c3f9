// Stand-in for Huawei SecureX's random helper (not served here): secure random bytes.
package random

import java.security.SecureRandom

object RandomUtils {
    @JvmStatic
    fun generateBytes(count: Int): ByteArray = ByteArray(count).also { SecureRandom().nextBytes(it) }
}
