package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json as k_2

/**
 * Leaving out private in the constructor makes it false rather than null.
 */
data class SupportTicketCommentData(

    @k_2(name = "id")
    private val id: Long?,

    @k_2(name = "body_text")
    val bodyText:String?,

    @k_2(name = "user_id")
    val userId:Long?,

    @k_2(name = "created_at")
    val createdAt:String?,

    @k_2(name = "updated_at")
    private val updatedAt: String?,

    @k_2(name = "private")
    val private: Boolean? = false

)
