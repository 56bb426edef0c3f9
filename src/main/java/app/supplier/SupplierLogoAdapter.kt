/*
 * RecyclerView adapter that shows one supplier logo for each string in the list, loading it into
 * the image view of an inflated item binding. Each holder is created in onCreateViewHolder and
 * filled in onBindViewHolder.
 */
package app.supplier

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.databinding.ListItemSupplierLogoBinding
import app.common.loadImage

class SupplierLogoAdapter(
    private val logos: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The count follows the list given to the constructor, which the adapter never changes.
        return logos.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns SupplierLogoViewHolder. The
     * position indexes straight into logos.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loads the logo URL into the image view
        (holder as SupplierLogoViewHolder).binding.supplierLogoImageView.loadImage(logos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SupplierLogoViewHolder(
            binding = ListItemSupplierLogoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
