/*
 * Describes a section with the same optional id, name, url and description fields as a category.
 */
package com.synolin.consumer.domain.model.faq

data class SectionData(
    val id: Long? = null,
    val name: String? = null,
    val url: String? = null,
    val description: String? = null
)
