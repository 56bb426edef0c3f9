package app.di3

import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import promo.api.PromoCodesApiService
import st.a_2
import vt.h_2
import ym.y_2

/**
 * Same recipe as the other API definitions: y_2 plus EnvironmentUseCases go to createService, here
 * for PromoCodesApiService.
 */
object PromoCodesApiServiceDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.a<y_2>(null, y_2::class, null)

        val environmentUseCases = scopeInstanceHolder.a<usecase.EnvironmentUseCases>(null, usecase.EnvironmentUseCases::class, null)

        return ApiServiceFactory.createService(
            PromoCodesApiService::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
