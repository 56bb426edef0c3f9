/*
 * JSON body that names one service provider by numeric id under "sp_id".
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class FavoriteServiceProviderBody(
    @Json(name = "sp_id") val serviceProviderId: Int
)
