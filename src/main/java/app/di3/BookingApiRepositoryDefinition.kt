/*
 * Koin factory lambda that resolves BookingApi from the calling scope and wraps it in a new
 * BookingApiRepository; the parameters holder is ignored.
 */
package app.di3

import booking2.BookingApi
import booking2.BookingApiRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookingApiRepositoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return BookingApiRepository(scopeInstanceHolder.get<BookingApi>())
    }
}
