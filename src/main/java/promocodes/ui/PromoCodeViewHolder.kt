/*
 * Holds a promo code item binding and gives its root view to RecyclerView.
 */
package promocodes.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.PromoCodeItemBinding

class PromoCodeViewHolder(val binding: PromoCodeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
