/*
 * Bundles three Koin view model definitions into one module, each created by a factory object:
 * LocationViewModel, AddressDetailsViewModel and AddressesViewModel. The module value must be
 * loaded into Koin before these view models can be injected.
 */
package booking.viewmodel.di

import address.details.AddressDetailsViewModel
import address.list.AddressesViewModel
import app.location.LocationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object BookingViewModelModule {
  val viewModelModule:
      Module = module(moduleDeclaration = ViewModelModuleDefinition)

  object ViewModelModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
      module.viewModel<LocationViewModel>(definition = PackageViewModelFactory)
      module.viewModel<AddressDetailsViewModel>(definition = AvailabilityViewModelFactory)
      module.viewModel<AddressesViewModel>(definition = CheckoutViewModelFactory)
    }
  }
}
