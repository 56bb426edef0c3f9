/*
 * Re-checks the field through applyValidation after every edit. It shows message on the layout
 * while validator returns false for the current text and clears it otherwise. bindValidation
 * installs this watcher after an initial check, so an error can show before any typing.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ValidationWatcher(
    private val text: TextInputEditText,
    private val layout: TextInputLayout,
    private val message: String?,
    private val validator: (String) -> Boolean
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        text.applyValidation(layout, message, validator)
    }
}
