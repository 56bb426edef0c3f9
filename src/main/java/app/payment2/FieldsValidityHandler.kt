package app.payment2

import app.ui.screens.FormBinding
import com.synolin.consumer.payment.card.AddCardFragment

class FieldsValidityHandler(private val fragment: AddCardFragment) : (Boolean) -> Unit {
    override fun invoke(fieldsAreValid: Boolean) {
        val binding = fragment.requireBinding<FormBinding>()
        // The confirm button follows the received validity flag exactly.
        binding.confirmButton.isEnabled = fieldsAreValid
    }
}
