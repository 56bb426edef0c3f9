/*
 * Pairs a vertical package row's TextPairBinding with the currency string used when binding
 * prices.
 */
package app.packages.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding

class VerticalPackageViewHolder(
    val binding: TextPairBinding,
    val packageCurrency: String?
) : RecyclerView.ViewHolder(binding.rootView)
