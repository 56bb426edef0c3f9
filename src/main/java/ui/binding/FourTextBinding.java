/*
 * Groups a ConstraintLayout root and four text views into one holder whose fields are fixed at
 * construction, so the same views are always returned; getRoot exposes the root to whatever
 * attaches it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Each argument is stored as given; the NonNull marks are lint hints with no run-time check,
     * so callers must not pass null.
     */
    public FourTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView firstText,
                           @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
                           @NonNull AppCompatTextView fourthText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
