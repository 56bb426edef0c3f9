/*
 * Koin definition that builds an AddressDetailsViewModel from the address and places repository
 * holders resolved in the given scope; any parameters passed are ignored.
 */
package booking.viewmodel.di

import address.details.AddressDetailsViewModel
import app.repo.holders.AddressRepositoryHolder
import app.repo.holders.PlacesRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AvailabilityViewModelFactory : Function2<Scope, ParametersHolder,
    AddressDetailsViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddressDetailsViewModel {
    return AddressDetailsViewModel(scope.get<AddressRepositoryHolder>(),
        scope.get<PlacesRepositoryHolder>()
    )
  }
}
