package app.di3

import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import promo.api.PromoCodesApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.Moshi

/**
 * Same recipe as the other API definitions: Moshi plus EnvironmentUseCases go to createService, here
 * for PromoCodesApiService.
 */
object PromoCodesApiServiceDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        val moshi = scopeInstanceHolder.get<Moshi>()

        val environmentUseCases = scopeInstanceHolder.get<usecase.EnvironmentUseCases>()

        return ApiServiceFactory.createService(
            PromoCodesApiService::class.java,
            moshi,
            environmentUseCases
        )
    }
}
