/*
 * Forwards a checkbox check to RatingAdapter.selectOption with the id of the bound item.
 */
package app.rating.listeners;

import android.widget.CompoundButton;

import com.synolin.consumer.shared.rate.model.RatingCategoryItem;

public final class RatingOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RatingAdapter owner;
    public final RatingCategoryItem ratingOption;

    public RatingOptionCheckListener(RatingAdapter ratingAdapter, RatingCategoryItem ratingCategoryItem) {
        this.owner = ratingAdapter;
        this.ratingOption = ratingCategoryItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        RatingCategoryItem ratingCategoryItem = this.ratingOption;
        // isPressed limits this to user taps, so setChecked calls made while rows are bound select
        // nothing, and unchecking is ignored as well.
        if (compoundButton.isPressed() && z) {
            this.owner.selectOption(ratingCategoryItem.getId());
        }
    }
}
