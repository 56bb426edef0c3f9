/*
 * Supplies a lazy log message, prefixed with the helper's tag, reporting an uninitialised instance
 * in showInApp.
 */
package app.inapp

internal class ShowInAppNotInitialisedLogger(
    private val tag: InAppHelper,
) : Function0<String> {

    override fun invoke(): String {
        return "${tag.tag} showInApp() : Instance not " +
                "initialised, cannot process further"
    }

}
