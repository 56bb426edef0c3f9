/*
 * Fills a provider row with the provider's name, a favorite icon, colours that mark selection, and
 * a click callback that returns the bound provider. The show-favorite flag is fixed per holder,
 * and the other values come from the provider given to bind.
 */
package app.ui.provider

import androidx.recyclerview.widget.RecyclerView
import app.common.setBackgroundColorRes
import app.common.setTextColorRes
import app.common.setVisibleIf
import app.ui.binding.RelativeImageRowBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.ServiceProvider

class ServiceProviderViewHolder(
    val binding: RelativeImageRowBinding,
    private val showFavoriteIndicator: Boolean
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        serviceProvider: ServiceProvider,
        serviceProviderClickListener: (ServiceProvider) -> Unit
    ) {
        binding.apply {
            spNameTextView.text = serviceProvider.name

            // The icon shows only when the adapter allows it and the provider is a favorite.
            favoriteSpIndicatorImageView.setVisibleIf(showFavoriteIndicator && serviceProvider.isFavorite)


            // Both branches set the background and text colour so a recycled row keeps no stale
            // state. The also blocks simply set the text colour after the background.
            if (serviceProvider.isSelected)
                binding.spContainerLayout.setBackgroundColorRes(R.color.primaryGradientEnd)
                    .also {
                        spNameTextView.setTextColorRes(R.color.white)
                    }
            else {
                binding.spContainerLayout.setBackgroundColorRes(R.color.transparentWhite).also {
                    spNameTextView.setTextColorRes(R.color.primaryText)
                }
            }

            // Captures this bind's provider, and each rebind replaces the listener.
            root.setOnClickListener { serviceProviderClickListener(serviceProvider) }
        }
    }

    companion object {
        const val viewType = 0
    }
}
