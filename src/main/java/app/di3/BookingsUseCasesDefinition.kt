package app.di3

import kotlin.jvm.internal.Lambda
import network.service.BookingActionService
import org.koin.core.parameter.ParametersHolder as a_2
import usecase.BookingsUseCases
import org.koin.core.scope.Scope as h_2

object BookingsUseCasesDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingActionService resolved from the same scope; paramsHolder is never read
        // here.
        return BookingsUseCases(scopeInstanceHolder.get<BookingActionService>())
    }
}
