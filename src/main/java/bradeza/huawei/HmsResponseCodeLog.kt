/*
 * Builds the HMS availability log using the response code read at invoke time.
 */
package bradeza.huawei

import kotlin.jvm.internal.Ref

internal class HmsResponseCodeLog(val responseCode: Ref.IntRef) : () -> String {
    override fun invoke(): String {
        return "BradeZa_4.3.0_Utils isHuaweiMobileServicesAvailable() : Response Code: ${responseCode.element}"
    }

}
