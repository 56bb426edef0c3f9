/*
 * Builds HmsAvailability from the Android Context in the scope. ProvidePushManager resolves this
 * type, so building PushManager also builds it.
 */
package app.di3

import android.content.Context
import app.core.HmsAvailability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing HmsAvailability. */
object ProvideHmsAvailability : Function2<Scope, ParametersHolder, HmsAvailability> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HmsAvailability {
        return HmsAvailability(scope.get<Context>())
    }
}
