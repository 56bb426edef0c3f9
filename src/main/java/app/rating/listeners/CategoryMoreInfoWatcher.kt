/*
 * Copies an input's text into a rating category's moreInfo after every edit. RatingAdapter
 * attaches one to a category row's input while that category is selected and interactive.
 */
package app.rating.listeners

import android.text.Editable
import android.text.TextWatcher
import com.synolin.consumer.shared.rate.model.RatingCategory
import com.synolin.consumer.shared.rate.model.RatingCategoryItem

class CategoryMoreInfoWatcher(category: RatingCategory) : TextWatcher {

    /**
     * Stored under the wider RatingCategoryItem type; this assignment compiles only because
     * RatingCategory is a RatingCategoryItem.
     */
    val category: RatingCategoryItem = category

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    /**
     * A null Editable is written as the string "null", since toString on a null receiver returns
     * that.
     */
    override fun afterTextChanged(s: Editable?) {
        category.moreInfo = s.toString()
    }
}
