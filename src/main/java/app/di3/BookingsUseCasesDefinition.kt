package app.di3

import kotlin.jvm.internal.Lambda
import network.service.BookingActionService
import st.a_2
import usecase.BookingsUseCases
import vt.h_2

object BookingsUseCasesDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the BookingActionService resolved from the same scope; paramsHolder is never read
        // here.
        return BookingsUseCases(scopeInstanceHolder.a<BookingActionService>(null, BookingActionService::class, null))
    }
}
