/*
 * Toggles a clicked provider in the view model's selection, appending or removing it, then lets
 * updateSelection trim or pad; with count 2, clicking C on [A, B] ends as [B, C].
 */
package app.booking.sp

import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.booking.sp.ServiceProvidersView

class SpSelectionClickListener(
    private val view: ServiceProvidersView,
) : (ServiceProvider) -> Unit {

    override fun invoke(serviceProvider: ServiceProvider) =
        with(view.viewModel) {
            if (!selectedServiceProviders.contains(serviceProvider)) {
                selectedServiceProviders.add(serviceProvider)
            } else {
                selectedServiceProviders.remove(serviceProvider)
            }
            updateSelection()
        }
}
