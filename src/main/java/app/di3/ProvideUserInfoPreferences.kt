package app.di3

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing the user info SharedPreferences. */
object ProvideUserInfoPreferences : Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): SharedPreferences {
        // This file is separate from the app preferences file, so the two
        // never share keys.
        return scope.androidContext().getSharedPreferences("user_info_preferences", Context.MODE_PRIVATE)
    }
}
