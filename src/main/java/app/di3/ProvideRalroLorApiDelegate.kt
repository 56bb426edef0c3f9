package app.di3

import ralrolor.api.RalroLorApiDelegate
import ralrolor.api.RalroLorApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing RalroLorApiDelegate. */
object ProvideRalroLorApiDelegate : Function2<Scope, ParametersHolder, RalroLorApiDelegate> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RalroLorApiDelegate {
        // Wraps the RalroLorApiService resolved from the scope. As a single, every caller shares
        // it.
        return RalroLorApiDelegate(scope.get<RalroLorApiService>())
    }
}
