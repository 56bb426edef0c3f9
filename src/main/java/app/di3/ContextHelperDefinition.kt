package app.di3

import android.content.Context
import data.address.LocationRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as h_2

object ContextHelperDefinition : Lambda<Any>(2), Function2<h_2, a_2, Any> {
    override fun invoke(scopeInstanceHolder: h_2, paramsHolder: a_2): Any {
        // Builds the repository from the scope's Context alone; paramsHolder is never read.
        return LocationRepositoryImpl(scopeInstanceHolder.get<Context>())
    }
}
