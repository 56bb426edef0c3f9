/*
 * TextWatcher that passes the full text to a listener after each edit.
 */
package app.payment.cardlist

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(private val listener: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null editable reaches the listener as the string "null".
        listener(editable.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
