package app.di3

import app.cards.dependencies.RepositoryModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng factory tạo RepositoryModule
 */
val CounterUseCaseModule: Scope.(ParametersHolder) -> RepositoryModule = {
    RepositoryModule(get(), get())
}
