/*
 * Builds AuthUseCases from the AuthService resolved from the Koin scope, and returns a new
 * instance each time invoke runs.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import network.service.AuthService
import usecase.AuthUseCases

/* Koin factory definition providing AuthUseCases. */
object ProvideAuthUseCases : Function2<Scope, ParametersHolder, AuthUseCases> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): AuthUseCases {
        // Koin throws here if AuthService has no registered definition.
        val authService: AuthService = scope.get<AuthService>()
        return AuthUseCases(authService)
    }
}
