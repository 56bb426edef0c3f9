package app.di3

import app.cards.dependencies.CardTokenModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Định nghĩa Koin dạng factory tạo CardTokenModule
 */
val RepositoryUseCaseModule: Scope.(ParametersHolder) -> CardTokenModule = {
    CardTokenModule(
        get()
    )
}
