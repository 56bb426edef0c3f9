package app.di3

import app.network.ApiServiceFactory
import kotlin.jvm.internal.Lambda
import payment.PaymentApiService
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2
import com.squareup.moshi.Moshi as y_2

/**
 * Same recipe as the other API definitions: y_2 plus EnvironmentUseCases go to createService, here
 * for PaymentApiService.
 */
object PaymentApiServiceDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        val retrofit = scopeInstanceHolder.get<y_2>()

        val environmentUseCases = scopeInstanceHolder.get<usecase.EnvironmentUseCases>()

        return ApiServiceFactory.createService(
            PaymentApiService::class.java,
            retrofit,
            environmentUseCases
        )
    }
}
