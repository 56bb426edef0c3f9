/*
 * A singleton no-op callback for any parameter needing a () -> Unit.
 */
package app.connectivity

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
