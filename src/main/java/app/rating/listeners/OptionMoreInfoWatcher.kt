/*
 * Copies an input's text into a rating option's moreInfo after every edit; RatingAdapter attaches
 * one to the selected option row's input.
 */
package app.rating.listeners

import android.text.Editable
import android.text.TextWatcher
import com.synolin.consumer.shared.rate.model.RatingCategoryItem

class OptionMoreInfoWatcher(val option: RatingCategoryItem) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    /**
     * Runs once per change, including the setText calls made during binding.
     */
    override fun afterTextChanged(s: Editable?) {
        option.moreInfo = s.toString()
    }
}
