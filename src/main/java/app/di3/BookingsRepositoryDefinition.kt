package app.di3

import app.bookings.data.BookingsApi
import app.bookings.data.BookingsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

object BookingsRepositoryDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingsApi resolved from the same scope; paramsHolder is never read here.
        return BookingsRepository(scopeInstanceHolder.get<BookingsApi>())
    }
}
