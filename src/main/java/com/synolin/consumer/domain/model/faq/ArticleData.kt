/*
 * Describes one article with optional fields; isExpanded is the only mutable field and starts
 * false.
 */
package com.synolin.consumer.domain.model.faq

data class ArticleData(
    val id: Long? = null,
    val title: String? = null,
    val url: String? = null,
    val body: String? = null,
    var isExpanded: Boolean = false
)
