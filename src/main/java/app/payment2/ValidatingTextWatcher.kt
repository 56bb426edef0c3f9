/*
 * Hands the card number field's text to the view model's setCardNumber after every edit, with no
 * trimming, unlike the other field watchers.
 */
package app.payment2

import android.text.Editable
import android.text.TextWatcher
import com.synolin.consumer.payment.card.AddCardFragment

class ValidatingTextWatcher(private val fragment: AddCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null Editable is passed on as an empty string.
     */
    override fun afterTextChanged(s: Editable?) { val raw = s?.toString() ?: ""; fragment.viewModel.setCardNumber(raw) }
}
