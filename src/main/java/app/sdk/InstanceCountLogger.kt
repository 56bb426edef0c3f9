/*
 * Lazily reports how many instances the manager holds when the message is built.
 */
package app.sdk

internal object InstanceCountLogger : Function0<String> {
    override fun invoke(): String {
        return "Core_SdkInstanceManager "+
                "addInstanceIfPossible() Current Instance Count: ${SdkInstanceManager.instances.size}"
    }

}
