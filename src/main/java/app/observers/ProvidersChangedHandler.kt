/*
 * Forwards a non-null provider list from an observed source to the schedule view model; a null
 * list is ignored.
 */
package app.observers

import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.booking.packages.SchedulePackageFragment

class ProvidersChangedHandler(private val fragment: SchedulePackageFragment) : Function1<List<ServiceProvider>?, Unit> {
  override fun invoke(providers: List<ServiceProvider>?) {
    providers?.let { fragment.viewModel.updateProviders(it) }
  }
}
