package app.di3

import app.network.ApiServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import packages.PackageApiService

/**
 * Định nghĩa Koin dạng single tạo PackageApiService
 */
val RemoteConfigRepositoryModule: Scope.(ParametersHolder) -> PackageApiService =
    {
        ApiServiceFactory.createService(PackageApiService::class.java, get(), get()) // Singleton - Create once
    }
