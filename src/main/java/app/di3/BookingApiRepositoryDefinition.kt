package app.di3

import booking2.BookingApi
import booking2.BookingApiRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

object BookingApiRepositoryDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingApi resolved from the same scope; paramsHolder is never read.
        return BookingApiRepository(scopeInstanceHolder.get<BookingApi>())
    }
}
