package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.CalendarUseCases

/**
 * Định nghĩa Koin dạng factory tạo CalendarUseCases
 */
val ConfigUseCaseModule: Scope.(ParametersHolder) -> CalendarUseCases = {
    // Tạo CalendarUseCases và inject vào các dependency
    CalendarUseCases(get(), get())
}
