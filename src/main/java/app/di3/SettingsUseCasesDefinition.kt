package app.di3

import kotlin.jvm.internal.Lambda
import network.service.UserSessionStore
import st.a_2
import usecase.SettingsUseCases
import vt.h_2

object SettingsUseCasesDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Wraps the UserSessionStore resolved from the same scope; paramsHolder is never read
        // here.
        return SettingsUseCases(scopeInstanceHolder.a<UserSessionStore>(null, UserSessionStore::class, null))
    }
}
