/*
 * Koin factory lambda that builds BookingsUseCases from the BookingActionService found in the same
 * scope; no injection parameters are read at all.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import network.service.BookingActionService
import org.koin.core.parameter.ParametersHolder
import usecase.BookingsUseCases
import org.koin.core.scope.Scope

object BookingsUseCasesDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return BookingsUseCases(scopeInstanceHolder.get<BookingActionService>())
    }
}
