/*
 * Supplies a fixed log message prefix for the NotifyHelper notification path.
 */
package bradeza.huawei

internal object NotifyNonMoEngagePushLog : () -> String {
    override fun invoke(): String = "BradeZa_4.3.0_NotifyHelper notifyNonMoEngagePush() : "

}
