/*
 * A singleton callback that does nothing when invoked, usable as any action.
 */
package app.connectivity

object EmptyCancelAction : () -> Unit {
    override fun invoke() {
    }
}
