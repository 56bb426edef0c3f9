/*
 * Holds one ticket comment parsed by Moshi. id and updatedAt are private, and private is false
 * when a caller leaves it out.
 */
package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json

data class SupportTicketCommentData(

    @Json(name = "id")
    private val id: Long?,

    @Json(name = "body_text")
    val bodyText:String?,

    @Json(name = "user_id")
    val userId:Long?,

    @Json(name = "created_at")
    val createdAt:String?,

    @Json(name = "updated_at")
    private val updatedAt: String?,

    @Json(name = "private")
    val private: Boolean? = false

)
