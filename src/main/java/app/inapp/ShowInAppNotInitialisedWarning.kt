/*
 * Returns the same uninitialised-instance text as its sibling logger, prefixed with the helper's
 * tag.
 */
package app.inapp

internal class ShowInAppNotInitialisedWarning(
    private val tag: InAppHelper,
) : Function0<String> {

    override fun invoke(): String {
        return "${tag.tag} showInApp() : Instance not " +
                "initialised, cannot process further"
    }

}
