/*
 * A shared action object whose invocation does nothing at all.
 */
package app.connectivity

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
