/*
 * Koin factory lambda that resolves BookingsApi from the scope and passes it as the only
 * constructor argument of BookingsRepository; paramsHolder is unused.
 */
package app.di3

import app.bookings.data.BookingsApi
import app.bookings.data.BookingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BookingsRepositoryDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return BookingsRepository(scopeInstanceHolder.get<BookingsApi>())
    }
}
