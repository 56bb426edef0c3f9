/*
 * Builds a logout-complete log message prefixed with the given component's tag.
 */
package app.sdk

internal class LogoutCompleteLogger(
    private val tag: SdkComponent
): Function0<String> {
    override fun invoke(): String {
        return "${tag.tag} notifyLogoutCompleteListener() : "
    }

}
