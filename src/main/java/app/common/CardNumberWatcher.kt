/*
 * Reformats card-number input after each edit into up to sixteen digits, in groups of four
 * separated by spaces, such as "1234 5678 1234 5678". isFormatted leaves text that already has
 * this shape alone, which also ends the repeat callback that replace triggers.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher

class CardNumberWatcher : TextWatcher{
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
            if (!it.isFormatted(19, 5, ' ')) {
                val digits = editable.extractDigits(16)
                editable.replace(0, editable.length, digits.formatWithSeparator(4, ' '))
            }
        }
    }

}
