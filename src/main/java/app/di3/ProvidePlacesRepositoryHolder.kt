package app.di3

import booking.LocationService
import app.repo.holders.PlacesRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import scope.Scope

/* Koin factory definition providing PlacesRepositoryHolder. */
object ProvidePlacesRepositoryHolder : Function2<Scope, ParametersHolder, PlacesRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): PlacesRepositoryHolder {
        // A factory over booking.LocationService, so every lookup builds a separate
        // PlacesRepositoryHolder.
        return PlacesRepositoryHolder(scope.get<LocationService>())
    }
}
