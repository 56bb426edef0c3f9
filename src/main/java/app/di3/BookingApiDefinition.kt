package app.di3

import app.network.ApiServiceFactory
import booking2.BookingApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import com.squareup.moshi.Moshi as y_2

/**
 * Resolves y_2 and EnvironmentUseCases from the same scope and hands both to createService for
 * BookingApi.
 */
object BookingApiDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.get<y_2>()

        val environmentUseCases = scopeInstanceHolder.get<usecase.EnvironmentUseCases>()

        return ApiServiceFactory.createService(
            BookingApi::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
