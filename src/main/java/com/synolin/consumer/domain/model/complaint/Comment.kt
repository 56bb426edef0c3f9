/*
 * Holds one complaint comment; every field is private and nullable, with no public getters.
 */
package com.synolin.consumer.domain.model.complaint

data class Comment(
    private val message: String?,
    private val createdDateMillis: Long?,
    private val authorProfilePic: String? = null,
    private val isAgentAuthor: Boolean? = null,
)
