/*
 * After every edit, stores the cardholder name's trimmed text in the view model, then has the view
 * model recompute form validity.
 */
package app.payment2

import android.text.Editable
import android.text.TextWatcher
import com.synolin.consumer.payment.card.AddCardFragment

class NormalizedTextWatcher(private val fragment: AddCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Trimming removes only leading and trailing whitespace, and a null Editable gives an empty
     * name.
     */
    override fun afterTextChanged(s: Editable?) { val raw = s?.toString() ?: ""; fragment.viewModel.cardholderName = raw.trim(); fragment.viewModel.updateFormValidity() }
}
