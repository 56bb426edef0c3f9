package app.di3

import android.content.Context
import android.content.SharedPreferences
import com.synolin.consumer.R
import com.squareup.moshi.Moshi
import ralrolor.api.RalroLorApiService
import app.network.ApiServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/* Koin single definition providing RalroLorApiService. */
object ProvideRalroLorApi : Function2<Scope, ParametersHolder, RalroLorApiService> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): RalroLorApiService {
        val moshi: Moshi = scope.get<Moshi>()
        val context: Context = scope.get<Context>()
        // The base URL is the app's "fresh_desk_api_url" setting, else the string resource; it
        // does not follow EnvironmentUseCases the way VerticalsApi does.
        val baseUrl: String = scope.get<SharedPreferences>().getString("fresh_desk_api_url", null)
            ?: context.getString(R.string.fresh_desk_api_url)
        return ApiServiceFactory.createRetrofit(baseUrl, moshi).create(RalroLorApiService::class.java) as RalroLorApiService
    }
}
