/*
 * A shared no-op action object; invoking it has no effect at all.
 */
package app.connectivity

object EmptyCloseAction: () -> Unit {
    override fun invoke() {
    }
}
