/*
 * Keeps a text field to digits with an optional dot and at most two decimals, by testing the whole
 * text each edit would produce.
 */
package app.connectivity

import android.text.InputFilter
import android.text.Spanned

class NumberDecimalInputFilter : InputFilter {
    private val decimalPattern = Regex("([0-9]*(\\.[0-9]{0,$DOT_AFTER_VALUE_COUNT})?)?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        destination: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val insText = source.subSequence(start, end)
        val finalText =
            destination.subSequence(0, dstart).toString() + insText.toString() + destination
                .subSequence(dend, destination.length)

        // For example, typing 5 into 12.34 gives 12.345, which is refused. Null keeps an edit; a
        // refused deletion returns the removed text, so nothing changes.
        if (decimalPattern.matches(finalText)) {
            return null
        } else if (source.isEmpty()) {
            return destination.subSequence(dstart, dend)
        }
        return ""
    }

    companion object {
        private const val DOT_AFTER_VALUE_COUNT = 2
    }
}
