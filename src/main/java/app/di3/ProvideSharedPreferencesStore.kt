/*
 * Builds a SharedPreferencesStore from two SharedPreferences instances and the Moshi from the
 * scope. One instance is the unqualified definition, the other is registered under the
 * user_info_preferences qualifier.
 */
package app.di3

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.prefs.SharedPreferencesStore

/* Koin single definition providing SharedPreferencesStore. */
object ProvideSharedPreferencesStore : Function2<Scope, ParametersHolder, SharedPreferencesStore> {
    override fun invoke(
        scope: Scope,
        `it`: ParametersHolder
    ): SharedPreferencesStore {
        val preferences: SharedPreferences = scope.get<SharedPreferences>()
        // The qualifier string must match the registration exactly, or the qualified get throws
        // rather than falling back to the unqualified preferences.
        val userInfoQualifier = StringQualifier("user_info_preferences")
        // Both arguments are SharedPreferences, so swapping them still compiles but hands each
        // store slot the wrong definition.
        return SharedPreferencesStore(
            preferences,
            scope.get<SharedPreferences>(userInfoQualifier),
            scope.get<Moshi>()
        )
    }
}
