/*
 * A no-op function object, passable wherever a () -> Unit action is expected.
 */
package app.connectivity

object EmptyDismissAction : () -> Unit {
    override fun invoke() {
    }
}
