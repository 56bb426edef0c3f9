/*
 * Wraps the Moshi instance resolved from the scope in a JsonAdapterHolder; this is the same Moshi
 * type the API providers here resolve.
 */
package app.di3

import com.squareup.moshi.Moshi
import app.network.JsonAdapterHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing JsonAdapterHolder. */
object ProvideJsonAdapterHolder : Function2<Scope, ParametersHolder, JsonAdapterHolder> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): JsonAdapterHolder {
        return JsonAdapterHolder(scope.get<Moshi>())
    }
}
