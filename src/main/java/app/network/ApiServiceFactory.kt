package app.network

import app.network.RetrofitBuilder
import bs.k_2
import com.synolin.consumer.R
import usecase.EnvironmentUseCases
import ym.y_2
import support.ServiceLocator

internal object ApiServiceFactory : RetrofitBuilder(10, 0) {

    fun <T> createService(
        serviceClass: Class<T>,
        moshi: y_2,
        environmentUseCase: EnvironmentUseCases,
    ): T {
        var baseUrl = environmentUseCase.appSettings.baseUrl
        // When the stored base URL fails this check, the resource URL is saved to settings and
        // used, so later services reuse it.
        if (k_2.G1(baseUrl)) {
            environmentUseCase.appSettings.baseUrl = ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url)
            baseUrl = ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url)
        }
        return createRetrofit(
            baseUrl,
            moshi
        ).b(serviceClass)
    }
}
