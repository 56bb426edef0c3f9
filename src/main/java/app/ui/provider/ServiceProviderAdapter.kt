/*
 * Lists service providers with one kind of row. The favorite-indicator flag is handed to each
 * holder when it is created, and the provider and click callback are handed over on each bind. The
 * list starts empty and is swapped by assigning serviceProviders; the adapter sends no change
 * notification for that.
 */
package app.ui.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeImageRowBinding
import com.synolin.consumer.booking.model.ServiceProvider

class ServiceProviderAdapter(
    private val onClickListener: (ServiceProvider) -> Unit,
    private val showFavoriteIndicator: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var serviceProviders: List<ServiceProvider> = emptyList()

    override fun getItemCount(): Int {
        return serviceProviders.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceProviderViewHolder(
            binding = RelativeImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            showFavoriteIndicator = showFavoriteIndicator
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ServiceProviderViewHolder).apply {
            // The listener is passed on every bind, so a click reports the provider bound at that
            // position.
            bind(
                serviceProvider = serviceProviders[position],
                serviceProviderClickListener = onClickListener
            )
        }
    }
}
