package app.di3

import app.auth.AuthApi
import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import usecase.EnvironmentUseCases
import org.koin.core.scope.Scope as h_2
import com.squareup.moshi.Moshi as y_2

/**
 * Returns whatever ApiServiceFactory.createService builds for AuthApi from the scope's y_2 and
 * EnvironmentUseCases; paramsHolder is never read.
 */
object MainRepositoryDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.get<y_2>()

        val environmentUseCases = scopeInstanceHolder.get<EnvironmentUseCases>()

        return ApiServiceFactory.createService(
            AuthApi::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
