package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.PromoCodeUseCases

/**
 * Định nghĩa Koin dạng factory tạo PromoCodeUseCases
 */
val SettingsUseCaseModule: Scope.(ParametersHolder) -> PromoCodeUseCases =
    {
        PromoCodeUseCases(get())
    }
