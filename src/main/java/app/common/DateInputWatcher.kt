/*
 * Reformats date input after each edit into at most four digits with a slash after the second, so
 * typing "1225" yields "12/25". Text already in that shape is left alone, so the replace call does
 * not keep re-triggering itself.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher

class DateInputWatcher : TextWatcher {
    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {

    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int
    ) {

    }

    override fun afterTextChanged(editable: Editable?) {

        editable?.let {
            if (!it.isFormatted(5, 3, '/')) {
                val digits = editable.extractDigits(4)
                editable.replace(0, editable.length, digits.formatWithSeparator(2, '/'))
            }
        }

    }
}
