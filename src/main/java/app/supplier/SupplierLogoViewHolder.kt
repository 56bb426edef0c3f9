/*
 * Holds the inflated logo item binding so the adapter can reach its image view.
 */
package app.supplier

import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.databinding.ListItemSupplierLogoBinding

class SupplierLogoViewHolder(val binding: ListItemSupplierLogoBinding) :
    RecyclerView.ViewHolder(binding.root)
