/*
 * Builds a LocaleHelper on top of LocaleUseCases, so resolving it first builds LocaleUseCases and
 * its UserSessionStore.
 */
package app.di3

import app.core.LocaleHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.LocaleUseCases

/* Koin single definition providing LocaleHelper. */
object ProvideLocaleHelper : Function2<Scope, ParametersHolder, LocaleHelper> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): LocaleHelper {
        return LocaleHelper(scope.get<LocaleUseCases>())
    }
}
