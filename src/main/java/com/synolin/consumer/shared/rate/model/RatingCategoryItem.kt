package com.synolin.consumer.shared.rate.model

/**
 * A rating option of the rate-visit dialog's list: [id] is sent as the visit's rating option,
 * [categoryName] names the category it is listed under. [moreInfo] holds the "tell us more" text;
 * [showSeparator] draws the divider under the row.
 */
open class RatingCategoryItem(val categoryName: String?, val label: String?, val id: Int?) {
    var moreInfo: String? = null
    var showSeparator = false
}
