package app.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit over an OkHttp client that carries [AuthInterceptor]. The two numbers are the
 * connect and read timeouts in seconds; 0 sets no limit.
 */
open class RetrofitBuilder(private val connectTimeoutSeconds: Int, private val readTimeoutSeconds: Int) {

    fun createRetrofit(baseUrl: String, moshi: Moshi): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
