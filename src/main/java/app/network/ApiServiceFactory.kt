/*
 * Builds a Retrofit implementation of a given service interface on the environment's base URL,
 * using the shared RetrofitBuilder setup. If the stored base URL is blank, the default from
 * resources is saved to the environment repository and then used, so later calls read the saved
 * value back.
 */
package app.network

import com.synolin.consumer.R
import usecase.EnvironmentUseCases
import com.squareup.moshi.Moshi
import support.ServiceLocator

internal object ApiServiceFactory : RetrofitBuilder(10, 0) {

    fun <T> createService(
        serviceClass: Class<T>,
        moshi: Moshi,
        environmentUseCase: EnvironmentUseCases,
    ): T {
        var baseUrl = environmentUseCase.environmentRepository.environmentBaseUrl
        if (baseUrl.isBlank()) {
            environmentUseCase.environmentRepository.setEnvironmentBaseUrl(ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url))
            baseUrl = ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url)
        }
        return createRetrofit(
            baseUrl,
            moshi
        ).create(serviceClass)
    }
}
