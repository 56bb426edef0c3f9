/*
 * Holds one address row's binding and whether that row can be selected.
 */
package address.list

import androidx.recyclerview.widget.RecyclerView
import ui.binding2.ItemBinding

class AddressViewHolder(
    val binding: ItemBinding,
    val selectable: Boolean
) : RecyclerView.ViewHolder(binding.root)
