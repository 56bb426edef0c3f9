/*
 * Expandable summary row; isExpanded is a var, so toggling it changes equality.
 */
package app.payment3

import androidx.annotation.DrawableRes

data class AccordionSummaryItem(
    @DrawableRes val iconId: Int? = null,
    val title: String?,
    val text: String?,
    var isExpanded: Boolean
)
