/*
 * Builds the Retrofit-backed RealtimeDatabaseApi. The base URL is the default Firebase app's
 * database URL, or a string resource when that URL is null, and the Moshi from the scope handles
 * JSON.
 */
package app.di3

import com.google.firebase.FirebaseApp
import com.synolin.consumer.R
import com.squareup.moshi.Moshi
import app.network.ApiServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.realtime.RealtimeDatabaseApi
import support.ServiceLocator

/* Koin single definition providing RealtimeDatabaseApi. */
object ProvideApiService : Function2<Scope, ParametersHolder, RealtimeDatabaseApi> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RealtimeDatabaseApi {
        val moshi: Moshi = scope.get<Moshi>()
        // FirebaseApp.getInstance() throws IllegalStateException if the default Firebase app has
        // not been initialized, so this must run after Firebase setup.
        var baseUrl: String? = FirebaseApp.getInstance().options.databaseUrl
        if (baseUrl == null) {
            // No database URL in the Firebase options: fall back to the staging API URL.
            baseUrl = ServiceLocator.resolveService().resourceProvider.getString(R.string.api_base_url_staging)
        }
        // Retrofit's create returns a proxy that implements RealtimeDatabaseApi, so this cast
        // holds.
        return ApiServiceFactory.createRetrofit(baseUrl, moshi).create(RealtimeDatabaseApi::class.java) as RealtimeDatabaseApi
    }
}
