package app.di3

import app.auth.AuthApi
import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import usecase.EnvironmentUseCases
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi

/**
 * Returns whatever ApiServiceFactory.createService builds for AuthApi from the scope's Moshi and
 * EnvironmentUseCases; paramsHolder is never read.
 */
object MainRepositoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        val moshi = scopeInstanceHolder.get<Moshi>()

        val environmentUseCases = scopeInstanceHolder.get<EnvironmentUseCases>()

        return ApiServiceFactory.createService(
            AuthApi::class.java,
            moshi,
            environmentUseCases
        )
    }
}
