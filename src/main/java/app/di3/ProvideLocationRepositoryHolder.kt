/*
 * Builds a LocationRepositoryHolder around the BookingDetailsService resolved from the Koin scope,
 * and returns a new holder each time invoke runs.
 */
package app.di3

import app.booking.api.BookingDetailsService
import app.repo.holders.LocationRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin factory definition providing LocationRepositoryHolder. */
object ProvideLocationRepositoryHolder : Function2<Scope, ParametersHolder, LocationRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): LocationRepositoryHolder {
        // Koin throws here if BookingDetailsService is not registered.
        return LocationRepositoryHolder(scope.get<BookingDetailsService>())
    }
}
