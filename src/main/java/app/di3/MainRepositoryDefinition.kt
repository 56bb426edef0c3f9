package app.di3

import app.auth.AuthApi
import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import st.a_2
import usecase.EnvironmentUseCases
import vt.h_2
import ym.y_2

/**
 * Returns whatever ApiServiceFactory.createService builds for AuthApi from the scope's y_2 and
 * EnvironmentUseCases; paramsHolder is never read.
 */
object MainRepositoryDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.a<y_2>(null, y_2::class, null)

        val environmentUseCases = scopeInstanceHolder.a<EnvironmentUseCases>(null, EnvironmentUseCases::class, null)

        return ApiServiceFactory.createService(
            AuthApi::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
