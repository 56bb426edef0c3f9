/*
 * Second RecyclerView holder type over the same self-service item binding.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView

import databinding.SelfServiceItemBinding

class SecondaryViewHolder(
    val binding: SelfServiceItemBinding
) : RecyclerView.ViewHolder(binding.root)
