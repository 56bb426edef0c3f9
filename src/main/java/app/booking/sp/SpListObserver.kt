/*
 * Observes a provider list and shows the recycler with those providers only when the
 * booking_show_recent_sps config value parses as true and the list has entries. In every other
 * case, including a null list, it hides the recycler.
 */
package app.booking.sp

import app.common.hide
import app.common.show
import app.ui.binding.TwoTextListBinding
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.booking.sp.ServiceProvidersView

class SpListObserver(
        private val binding: TwoTextListBinding,
        private val view: ServiceProvidersView
) : (List<ServiceProvider>?) -> Unit {

    override fun invoke(serviceProviders: List<ServiceProvider>?) {
        if (view.viewModel.config.getRawString("booking_show_recent_sps").toBoolean()
                && !serviceProviders.isNullOrEmpty()) {
            view.serviceProvidersAdapter.serviceProviders = serviceProviders
            // Redraws every row, since the whole list was replaced.
            view.serviceProvidersAdapter.notifyDataSetChanged()
            binding.spRecyclerView.show()
        } else {
            binding.spRecyclerView.hide()
        }
    }
}
