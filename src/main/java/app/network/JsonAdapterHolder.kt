package app.network

import ym.y_2

/**
 * Holds the configured [y_2] instance.
 */
class JsonAdapterHolder(
    val moshi: y_2
)
