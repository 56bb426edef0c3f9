/*
 * Builds CustomerUseCases around the ProfileService resolved from the Koin scope, and produces a
 * new instance on every invoke.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.ProfileService
import usecase.CustomerUseCases

/* Koin factory definition providing CustomerUseCases. */
object ProvideCustomerUseCases : Function2<Scope, ParametersHolder, CustomerUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): CustomerUseCases {
        return CustomerUseCases(scope.get<ProfileService>())
    }
}
