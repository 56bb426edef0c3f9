package app.di3

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing the app's private SharedPreferences. */
object ProvideAppPreferences : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): SharedPreferences {
        // Renaming the file would orphan the values already stored under
        // the old name.
        return scope.androidContext().getSharedPreferences("matic_shared_preferences", Context.MODE_PRIVATE)
    }
}
