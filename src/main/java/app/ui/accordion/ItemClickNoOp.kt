/*
 * A String listener that ignores its argument and does nothing.
 */
package app.ui.accordion

object ItemClickNoOp : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
