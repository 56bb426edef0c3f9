// Stand-in for a MoEngage SDK constants holder (the MoEngage SDK is not served here); callers only read it.
package database

object PushConstants {
    @JvmField
    val value = 0
}
