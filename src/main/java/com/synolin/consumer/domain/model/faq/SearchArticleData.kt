/*
 * Groups one article with its section and category; none of the three may be null.
 */
package com.synolin.consumer.domain.model.faq

data class SearchArticleData(
    val articleData: ArticleData,
    val sectionData: SectionData,
    val categoryData: CategoryData,
)
