/*
 * Supplies a fixed getEMUIVersion() log message prefix as a lazy message lambda.
 */
package bradeza.huawei

internal object EmuiVersionFallbackLog : () -> String {
    override fun invoke(): String = "BradeZa_4.3.0_TokenRegistrationHandler getEMUIVersion() : "
}
