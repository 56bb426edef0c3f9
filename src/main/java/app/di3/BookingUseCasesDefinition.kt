/*
 * Koin factory lambda that builds BookingUseCases around the BookingService resolved from the same
 * scope; any parameters passed in are ignored.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import network.service.BookingService
import org.koin.core.parameter.ParametersHolder
import usecase.BookingUseCases
import org.koin.core.scope.Scope

object BookingUseCasesDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return BookingUseCases(scopeInstanceHolder.get<BookingService>())
    }
}
