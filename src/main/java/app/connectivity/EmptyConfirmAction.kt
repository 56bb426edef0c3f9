/*
 * A singleton () -> Unit whose invoke is empty, so calling it changes nothing.
 */
package app.connectivity

object EmptyConfirmAction : () -> Unit {
    override fun invoke() {
    }
}
