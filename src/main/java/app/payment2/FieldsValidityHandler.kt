/*
 * Mirrors the form's validity flag onto the add-card button, enabling it only while fields are
 * valid.
 */
package app.payment2

import com.synolin.consumer.payment.card.AddCardFragment

class FieldsValidityHandler(private val fragment: AddCardFragment) : (Boolean) -> Unit {
    override fun invoke(fieldsAreValid: Boolean) {
        val binding = fragment.requireBinding()
        binding.addCardButton.isEnabled = fieldsAreValid
    }
}
