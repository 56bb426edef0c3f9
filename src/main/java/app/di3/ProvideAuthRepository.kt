/*
 * Builds an AuthRepository around the AuthApi resolved from the Koin scope, and creates a new
 * repository on each invoke.
 */
package app.di3

import app.auth.AuthApi
import app.auth.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing AuthRepository. */
object ProvideAuthRepository : Function2<Scope, ParametersHolder, AuthRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AuthRepository {
        return AuthRepository(scope.get<AuthApi>())
    }
}
