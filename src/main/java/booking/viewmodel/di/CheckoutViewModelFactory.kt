/*
 * Koin definition that builds an AddressesViewModel from the address repository holder resolved in
 * the given scope, ignoring any parameters.
 */
package booking.viewmodel.di

import address.list.AddressesViewModel
import app.repo.holders.AddressRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutViewModelFactory : Function2<Scope, ParametersHolder,
    AddressesViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddressesViewModel {
    return AddressesViewModel(scope.get<AddressRepositoryHolder>())
  }
}
