package app.di3

import app.network.ApiServiceFactory
import booking2.BookingApi
import kotlin.jvm.internal.Lambda
import st.a_2
import vt.h_2
import ym.y_2

/**
 * Resolves y_2 and EnvironmentUseCases from the same scope and hands both to createService for
 * BookingApi.
 */
object BookingApiDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.a<y_2>(null, y_2::class, null)

        val environmentUseCases = scopeInstanceHolder.a<usecase.EnvironmentUseCases>(null, usecase.EnvironmentUseCases::class, null)

        return ApiServiceFactory.createService(
            BookingApi::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
