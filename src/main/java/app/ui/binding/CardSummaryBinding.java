/*
 * Wraps an included card layout. bind maps layout ids whose names differ from the field names, so
 * the id, not the field name, decides which view each field gets.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/view_home_info.xml, which home includes as homeInfoView.
 * Holds a card's root layout, value text, icon and title. All are final and set once by the
 * constructor.
 */
public final class CardSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from homeInfoDescriptionTextView; iconImage comes from homeInfoImageView and titleText
     * from homeInfoTitleTextView.
     */
    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    public CardSummaryBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView valueText,
                               @NonNull AppCompatImageView iconImage,
                               @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so rootView must come from an inflated or included layout. A root
     * that is not a ConstraintLayout throws ClassCastException, and a missing id leaves a null
     * field unchecked.
     */
    @NonNull
    public static CardSummaryBinding bind(@NonNull View rootView) {
        return new CardSummaryBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.homeInfoDescriptionTextView),
                rootView.findViewById(R.id.homeInfoImageView),
                rootView.findViewById(R.id.homeInfoTitleTextView));
    }
}
