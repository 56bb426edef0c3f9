package app.network

import com.squareup.moshi.Moshi

/**
 * Holds the configured [Moshi] instance.
 */
class JsonAdapterHolder(
    val moshi: Moshi
)
