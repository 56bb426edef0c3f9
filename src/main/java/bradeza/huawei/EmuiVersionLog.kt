/*
 * Builds the EMUI version log message, reading the shared reference only when invoked.
 */
package bradeza.huawei

import kotlin.jvm.internal.Ref

internal class EmuiVersionLog(private val emuiVersion: Ref.ObjectRef<String>) : () -> String {
    override fun invoke(): String {
        return "BradeZa_4.3.0_TokenRegistrationHandler getEMUIVersion() : Version: ${emuiVersion.element}"
    }

}
