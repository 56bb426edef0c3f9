/*
 * RecyclerView holder whose item view is the binding's root layout.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView

import databinding.SelfServiceItemBinding

class PrimaryViewHolder(
    val binding: SelfServiceItemBinding
) : RecyclerView.ViewHolder(binding.root)
