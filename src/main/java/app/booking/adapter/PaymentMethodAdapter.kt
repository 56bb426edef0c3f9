/*
 * Binds payment methods to radio-option rows. Saved cards show their last four digits with a brand
 * logo and a matching radio drawable. Tamara and the add-new-card entry get fixed labels and
 * icons. A row's checked state comes from selectedPosition and the isMethodEnabled predicate
 * supplied by the caller. Taps on the radio or on the row go to a RadioClickListener that carries
 * onMethodSelected. Replacing paymentMethods changes the rows only after the adapter is notified.
 */
package app.booking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioOptionBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.PaymentMethod
import com.synolin.consumer.domain.model.payment.CardType

internal class PaymentMethodAdapter(var paymentMethods: List<PaymentMethod>, val onMethodSelected: (PaymentMethod) -> Unit, val isMethodEnabled: (PaymentMethod) -> Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so while it stays -1 only isMethodEnabled can check a row.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PaymentMethodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PaymentMethodViewHolder
        val paymentMethod = paymentMethods[position]
        val binding = viewHolder.binding
        val context = binding.rootView.context

        // Each of the three handled subtypes sets the label, the icon and the radio drawable. Any
        // other subtype sets none of them, so those views keep whatever they were last bound with.
        if (paymentMethod is PaymentMethod.CardPayment) {
            binding.labelTextView.text = context.getString(R.string.card_ending_with, paymentMethod.cardData.last4Digits)

            val cardType = paymentMethod.cardData.cardType

            // For a card type other than these three, the icon is cleared and the radio drawable
            // falls back to the one used for non-brand rows.
            when (cardType) {
                CardType.MASTERCARD -> {
                    binding.iconImageView.setImageResource(R.drawable.ic_logo_mastercard)
                    binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_mastercard)
                }
                CardType.VISA -> {
                    binding.iconImageView.setImageResource(R.drawable.ic_logo_visa)
                    binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_visa)
                }
                CardType.MADA -> {
                    binding.iconImageView.setImageResource(R.drawable.ic_logo_mada)
                    binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_mada)
                }
                else -> {
                    binding.iconImageView.setImageDrawable(null)
                    binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_mastercard)
                }
            }
        } else if (paymentMethod is PaymentMethod.TamaraPayment) {
            binding.labelTextView.text = context.getString(R.string.checkout_tamara)
            binding.iconImageView.setImageResource(R.drawable.tamara)
            // Tamara reuses the mastercard checkbox drawable, the same one the fallback card
            // branch uses.
            binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_mastercard)
        } else if (paymentMethod is PaymentMethod.NewCardPayment) {
            binding.labelTextView.text = context.getString(R.string.checkout_cards_add_button)
            binding.iconImageView.setImageResource(R.drawable.ic_add_card)
            // The add-card row borrows the mada checkbox drawable.
            binding.radioButton.buttonDrawable = AppCompatResources.getDrawable(context, R.drawable.state_checkbox_card_mada)
        }

        // A row is checked if it is the selected position or if the predicate holds for its
        // method. Several rows can therefore be checked at once when isMethodEnabled returns true
        // for more than one method.
        binding.radioButton.isChecked = selectedPosition == position || isMethodEnabled(paymentMethod)

        // The radio and the whole row each get their own RadioClickListener built from the same
        // holder, position, callback and method, so both taps are handled alike. The position is
        // the one captured at bind time.
        binding.radioButton.setOnClickListener(RadioClickListener(viewHolder, position, onMethodSelected, paymentMethod))
        binding.rootView.setOnClickListener(RadioClickListener(viewHolder, position, onMethodSelected, paymentMethod))
    }

    /**
     * Declared inner, so each holder keeps a reference to its enclosing adapter.
     */
    inner class PaymentMethodViewHolder(val binding: RadioOptionBinding) : RecyclerView.ViewHolder(binding.rootView)
}
