/*
 * Creates the VerticalsApi through ApiServiceFactory.createService. Unlike ProvideApiService, no
 * base URL is chosen here; the factory receives Moshi and EnvironmentUseCases instead.
 */
package app.di3

import com.squareup.moshi.Moshi
import app.network.ApiServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.EnvironmentUseCases
import app.verticals.VerticalsApi

/* Koin single definition providing VerticalsApi. */
object ProvideVerticalsApi : Function2<Scope, ParametersHolder, VerticalsApi> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): VerticalsApi {
        // ProvideVerticalsRepository resolves VerticalsApi by type, so the repository wraps
        // whatever object the registered definition returns.
        return ApiServiceFactory
            .createService(
                VerticalsApi::class.java,
                scope.get<Moshi>(),
                scope.get<EnvironmentUseCases>()
            ) as VerticalsApi
    }
}
