/*
 * Builds a CheckoutCardTokenizer from the Android Context and the RemoteConfigProvider, both
 * resolved from the Koin scope when invoke runs.
 */
package app.di3

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.CheckoutCardTokenizer
import app.config3.RemoteConfigProvider

/* Koin single definition providing CheckoutCardTokenizer. */
object ProvideCheckoutCardTokenizer : Function2<Scope, ParametersHolder, CheckoutCardTokenizer> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CheckoutCardTokenizer {
        // Context is fetched by type, so a Context definition must exist in the scope or this call
        // throws.
        return CheckoutCardTokenizer(scope.get<Context>(), scope.get<RemoteConfigProvider>())
    }
}
