/*
 * Shows a list of addresses in a RecyclerView and, when the list is selectable, sends taps on
 * editable rows to onAddressClick. onCreateViewHolder inflates each row and, only when selectable,
 * attaches an AddressClickListener of type 0 holding the row view and this adapter.
 * onBindViewHolder stores the row's AddressData in the root view's tag, which that listener reads
 * on click.
 */
package address.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisibleIf
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.address.AddressData
import ui.binding2.ItemBinding

class AddressAdapter(
    val addresses: MutableList<AddressData>,
    val selectable: Boolean,
    val onAddressClick: (AddressData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AddressViewHolder
        val address: AddressData = this.addresses[position]
        val binding = vh.binding

        // The arrow shows only when the list is selectable and this address is editable.
        binding.addressListItemArrow.setVisibleIf(vh.selectable && address.isEditable)
        binding.addressNameTextView.text = address.name
        // Rebinding a recycled row overwrites the tag, so a click always sees the address
        // currently shown in that row.
        binding.root.tag = address
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_address, parent, false)
        val binding: ItemBinding =
            ItemBinding.bind(view)
        if (selectable) {
            view.setOnClickListener(AddressClickListener(0, view, this))
        }
        return AddressViewHolder(
            binding,
            selectable
        )
    }
}
