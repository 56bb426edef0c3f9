/*
 * Describes a category by an optional id, name, url and description, all defaulting to null.
 */
package com.synolin.consumer.domain.model.faq

data class CategoryData(
    val id: Long? = null,
    val name: String? = null,
    val url: String? = null,
    val description: String? = null
)
