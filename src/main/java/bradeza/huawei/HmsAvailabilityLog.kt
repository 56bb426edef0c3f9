/*
 * Supplies a fixed log message prefix for the HMS availability check.
 */
package bradeza.huawei

internal object HmsAvailabilityLog : () -> String {
    override fun invoke(): String = "BradeZa_4.3.0_Utils isHuaweiMobileServicesAvailable() : "
}
