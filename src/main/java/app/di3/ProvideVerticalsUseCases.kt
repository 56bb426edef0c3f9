/*
 * Builds VerticalsUseCases from the VerticalPackageService resolved from the Koin scope, and
 * returns a new object on every invoke.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.VerticalPackageService
import usecase.VerticalsUseCases

/* Koin factory definition providing VerticalsUseCases. */
object ProvideVerticalsUseCases : Function2<Scope, ParametersHolder, VerticalsUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): VerticalsUseCases {
        return VerticalsUseCases(scope.get<VerticalPackageService>())
    }
}
