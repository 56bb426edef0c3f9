package app.di3

import kotlin.jvm.internal.Lambda
import network.service.BookingService
import st.a_2
import usecase.BookingUseCases
import vt.h_2

object BookingUseCasesDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingService resolved from the same scope; paramsHolder is never read.
        return BookingUseCases(scopeInstanceHolder.a<BookingService>(null, BookingService::class, null))
    }
}
