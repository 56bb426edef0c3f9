/*
 * Supplies the "Refresh Requested" initViews log text, ending with the fragment's logTag().
 */
package cards.ui

class RefreshRequestedLogger(
    private val fragment: CardCategoryFragment
) : () -> String {
    override fun invoke(): String {
        return " initViews() : Refresh Requested${fragment.logTag()}"
    }
}
