/*
 * Builds an AddressRepositoryHolder around the AddressService resolved from the Koin scope, and
 * returns a new holder each time invoke runs.
 */
package app.di3

import app.booking.api.AddressService
import app.repo.holders.AddressRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin factory definition providing AddressRepositoryHolder. */
object ProvideAddressRepositoryHolder : Function2<Scope, ParametersHolder, AddressRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): AddressRepositoryHolder {
        // Koin throws here if no AddressService definition is registered.
        return AddressRepositoryHolder(scope.get<AddressService>())
    }
}
