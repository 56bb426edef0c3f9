/*
 * Describes one cancellation reason; reasonResult is mutable and starts empty.
 */
package booking

data class CancellationReason(
    val reason: String,
    var reasonResult: String = "",
    val isCustom: Boolean = false
)
