/*
 * Adapts a no-argument callback into an EditText-taking function that ignores the view.
 */
package app.payment.cardlist

import android.widget.EditText

class EditTextActionAdapter(private val onClick: () -> Unit) : (EditText) -> Unit {
    override fun invoke(editText: EditText) {
        onClick()
    }
}
