/*
 * Re-runs showFirstError on the wrapped field after every edit. The layout then shows the label of
 * the first DateSelectionState whose onSelected rejects the current text, or no error when each
 * one accepts it. The other two callbacks do nothing.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.booking.state.DateSelectionState

class ValidatingWatcher(
    private val editText: TextInputEditText,
    private val textInputLayout: TextInputLayout,
    private val validators: ArrayList<DateSelectionState>
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(s: Editable?) {
        editText.showFirstError(textInputLayout, validators)
    }
}
