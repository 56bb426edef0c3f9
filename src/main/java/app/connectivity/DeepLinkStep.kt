/*
 * Runs a route's action, then reports whether that route requires login.
 */
package app.connectivity

class DeepLinkStep(val action: () -> Unit, val requiresLogin: Boolean) : () -> Boolean {

    override fun invoke(): Boolean {
        action.invoke()
        return requiresLogin
    }

}
