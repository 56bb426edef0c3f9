package com.synolin.consumer.shared.rate.model

/**
 * A rating category: a row that expands to its [items]. A category without options is picked
 * itself (its id is null, which the adapter reports as option 0).
 */
class RatingCategory(val name: String?, val items: List<RatingCategoryItem>?) : RatingCategoryItem(null, name, null) {
    var expanded = false
    val selectable get() = items.isNullOrEmpty()
}
