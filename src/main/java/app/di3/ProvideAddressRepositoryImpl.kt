/*
 * Builds an AddressRepositoryImpl from the AddressApi resolved from the Koin scope, and creates a
 * new instance on every invoke.
 */
package app.di3

import data.address.AddressApi
import data.address.AddressRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing AddressRepositoryImpl. */
object ProvideAddressRepositoryImpl : Function2<Scope, ParametersHolder, AddressRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AddressRepositoryImpl {
        // The AddressApi is looked up when this runs, so its definition must already be
        // registered.
        return AddressRepositoryImpl(scope.get<AddressApi>())
    }
}
