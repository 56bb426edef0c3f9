/*
 * Shares the two-text binding's structure, a ConstraintLayout root with two text views, but names
 * them titleText and bodyText; only the constructor's argument order decides which view is which.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView bodyText;

    /**
     * Second argument becomes titleText and third becomes bodyText; swapping them swaps the
     * fields.
     */
    public TwoTextCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
                              @NonNull AppCompatTextView bodyText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
