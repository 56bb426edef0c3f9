package app.di3

import app.bookings.data.BookingsApi
import app.bookings.data.BookingsRepository
import kotlin.jvm.internal.Lambda
import st.a_2
import vt.h_2

object BookingsRepositoryDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingsApi resolved from the same scope; paramsHolder is never read here.
        return BookingsRepository(scopeInstanceHolder.a<BookingsApi>(null, BookingsApi::class, null))
    }
}
