/*
 * Builds PlacesHistoryRepositoryImpl from the UserSessionStore and the Moshi instance, both
 * resolved from the Koin scope on each invoke.
 */
package app.di3

import data.address.PlacesHistoryRepositoryImpl
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.UserSessionStore

/* Koin single definition providing PlacesHistoryRepositoryImpl. */
object ProvidePlacesHistoryRepositoryImpl : Function2<Scope, ParametersHolder, PlacesHistoryRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PlacesHistoryRepositoryImpl {
        // Kotlin evaluates arguments left to right, so UserSessionStore is resolved before Moshi.
        return PlacesHistoryRepositoryImpl(scope.get<UserSessionStore>(), scope.get<Moshi>())
    }
}
