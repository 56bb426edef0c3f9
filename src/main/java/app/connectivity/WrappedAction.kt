/*
 * Forwards invoke to the given lambda, giving it a class of its own.
 */
package app.connectivity

class WrappedAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
