/*
 * Builds a PlacesRepositoryHolder around the LocationService resolved from the Koin scope, and
 * creates a new holder per invoke.
 */
package app.di3

import app.booking.api.LocationService
import app.repo.holders.PlacesRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin factory definition providing PlacesRepositoryHolder. */
object ProvidePlacesRepositoryHolder : Function2<Scope, ParametersHolder, PlacesRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): PlacesRepositoryHolder {
        // Koin throws here if LocationService has no definition.
        return PlacesRepositoryHolder(scope.get<LocationService>())
    }
}
