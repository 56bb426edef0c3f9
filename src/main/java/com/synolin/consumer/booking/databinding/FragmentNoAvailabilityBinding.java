package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a button and two texts under a ConstraintLayout root. All fields are final and set once by
 * the constructor.
 */
public final class ActionTextBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    public ActionTextBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton actionButton,
                              @NonNull AppCompatTextView primaryText,
                              @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    /**
     * Declared after getRoot but still final, so the constructor must assign it.
     */
    @NonNull
    public final ConstraintLayout rootView;
}
