/*
 * Wraps a no-argument callback in a function object that just invokes it.
 */
package app.payment.cardlist

class NoArgActionWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
