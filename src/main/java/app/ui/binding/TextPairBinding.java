/*
 * Holds a ConstraintLayout root with a primary and a secondary text view, all passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView primaryTextView;
    @NonNull public final AppCompatTextView secondaryTextView;
    /**
     * Both text arguments share a type, so only their order decides which one is primary.
     */
    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView primary,
            @NonNull AppCompatTextView secondary) {
        this.rootView = rootView; this.primaryTextView = primary; this.secondaryTextView = secondary; }
    @NonNull @Override public View getRoot() { return rootView; }
}
