/*
 * Koin definition that builds a LocationViewModel from the location, places and places history
 * repository holders, each resolved from the given scope; parameters passed at injection are not
 * used.
 */
package booking.viewmodel.di

import app.location.LocationViewModel
import app.repo.holders.LocationRepositoryHolder
import app.repo.holders.PlacesHistoryRepositoryHolder
import app.repo.holders.PlacesRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackageViewModelFactory : Function2<Scope, ParametersHolder, LocationViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocationViewModel {
    return LocationViewModel(
       scope.get<LocationRepositoryHolder>(), scope.get<PlacesRepositoryHolder>(),
        scope.get<PlacesHistoryRepositoryHolder>()
    )
  }
}
