/*
 * Supplies the fixed registerForPush() log message for a null HMS app id.
 */
package bradeza.huawei

internal object HmsAppIdNullLog : () -> String {
    override fun invoke(): String = "BradeZa_4.3.0_TokenRegistrationHandler registerForPush() : HMS app-id is null"

}
