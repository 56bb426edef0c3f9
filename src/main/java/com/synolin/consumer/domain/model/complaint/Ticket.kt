/*
 * Holds one complaint ticket privately; isClosed defaults to false, and type and
 * unreadCommentsCount default to null.
 */
package com.synolin.consumer.domain.model.complaint

data class Ticket(
    private val id: String?,
    private val subject: String?,
    private val updatedDateMillis: Long?,
    private val isClosed: Boolean = false,
    private var type: String? = null,
    private var commentsCount: Int,
    private var unreadCommentsCount: Int? = null
)
