package app.booking.adapter

import android.view.View
import com.synolin.consumer.booking.model.PaymentMethod

/**
 * A tap on a payment row or its radio button: the row becomes the selected one and the method
 * goes to onSelected.
 */
internal class RadioClickListener(
    private val holder: PaymentMethodAdapter.PaymentMethodViewHolder,
    private val position: Int,
    private val onSelected: (PaymentMethod) -> Unit,
    private val method: PaymentMethod
) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder.bindingAdapter as? PaymentMethodAdapter)?.apply {
            selectedPosition = position
            notifyDataSetChanged()
        }
        onSelected(method)
    }
}
