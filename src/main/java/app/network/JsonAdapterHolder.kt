package app.network

import com.squareup.moshi.Moshi as y_2

/**
 * Holds the configured [y_2] instance.
 */
class JsonAdapterHolder(
    val moshi: y_2
)
