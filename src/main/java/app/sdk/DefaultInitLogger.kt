/*
 * Lazily reports whether the manager holds a default instance at the moment it is invoked.
 */
package app.sdk

internal object DefaultInitLogger : Function0<String> {

    override fun invoke(): String {
        return "Core_SdkInstanceManager" +
                " addInstanceIfPossible() Is default instance initialised? ${SdkInstanceManager.defaultInstance != null}"
    }

}
