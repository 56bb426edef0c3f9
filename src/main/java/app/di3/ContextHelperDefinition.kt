/*
 * Koin factory lambda that builds a LocationRepositoryImpl from the Android Context registered in
 * the scope; injection parameters are ignored here.
 */
package app.di3

import android.content.Context
import data.address.LocationRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextHelperDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scopeInstanceHolder: Scope, paramsHolder: ParametersHolder): Any {
        return LocationRepositoryImpl(scopeInstanceHolder.get<Context>())
    }
}
