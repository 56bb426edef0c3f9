/*
 * Koin definition lambda that produces the BookingsApi client through
 * ApiServiceFactory.createService. Both dependencies must already be resolvable from the scope, or
 * get fails before createService runs.
 */
package app.di3

import app.bookings.data.BookingsApi
import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi

/**
 * Resolves Moshi and EnvironmentUseCases from the same scope and hands both to createService for
 * BookingsApi.
 */
object BookingsApiDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        val moshi = scopeInstanceHolder.get<Moshi>()

        val environmentUseCases = scopeInstanceHolder.get<usecase.EnvironmentUseCases>()

        // paramsHolder is never read, so parameters passed at injection time have no effect on the
        // service built.
        return ApiServiceFactory.createService(
            BookingsApi::class.java,
            moshi,
            environmentUseCases
        )
    }
}
