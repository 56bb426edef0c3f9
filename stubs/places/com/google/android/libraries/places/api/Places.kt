// Stand-in for the Google Places SDK's entry point, com.google.android.libraries.places:places:
// only 6.x is served, and it needs Compose and Kotlin 2.4. The client it makes answers from the
// platform Geocoder instead of Google's servers; the API key is only checked as present.
package com.google.android.libraries.places.api

import android.content.Context
import android.location.Geocoder
import com.google.android.libraries.places.api.net.GeocoderPlacesClient
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotEmpty()) { "API Key must not be empty." }
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return GeocoderPlacesClient(Geocoder(context.applicationContext ?: context, Locale.getDefault()))
    }
}
