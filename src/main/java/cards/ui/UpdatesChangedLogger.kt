/*
 * Supplies the onChanged log text with the fragment's logTag() and the hasUpdates value, which may
 * be null.
 */
package cards.ui

class UpdatesChangedLogger(
    private val fragment: CardCategoryFragment,
    private val hasUpdates: Boolean?
) : () -> String {
    override fun invoke(): String {
        return "${fragment.logTag()} onChanged() hasUpdates: $hasUpdates"
    }
}
