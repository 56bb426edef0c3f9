/*
 * Builds a PlacesHistoryRepositoryHolder around the PlacePredictionService from the scope, but
 * declares its result type as Any.
 */
package app.di3

import app.booking.api.PlacePredictionService
import app.repo.holders.PlacesHistoryRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin factory definition providing PlacesHistoryRepositoryHolder. */
object ProvidePlacesHistoryRepositoryHolder : Function2<Scope, ParametersHolder, Any> {
    /**
     * Because invoke returns Any, a caller that uses this function directly gets Any and must cast
     * it to PlacesHistoryRepositoryHolder.
     */
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): Any {
        val placePredictionService: PlacePredictionService = scope.get<PlacePredictionService>()
        return PlacesHistoryRepositoryHolder(placePredictionService)
    }
}
