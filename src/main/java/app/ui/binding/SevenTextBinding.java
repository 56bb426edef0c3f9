/*
 * Holds seven text views under a ConstraintLayout root, all passed to the constructor by position.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SevenTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Fields are declared out of numeric order, but the constructor assigns each one from the
     * argument with the matching ordinal.
     */
    @NonNull
    public final AppCompatTextView firstTextView, fifthTextView, sixthTextView, seventhTextView;
    @NonNull
    public final AppCompatTextView secondTextView, thirdTextView, fourthTextView;
    /**
     * All seven text arguments share a type, so a reordered call compiles and fills the wrong
     * fields.
     */
    public SevenTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView first,
            @NonNull AppCompatTextView second, @NonNull AppCompatTextView third, @NonNull AppCompatTextView fourth,
            @NonNull AppCompatTextView fifth, @NonNull AppCompatTextView sixth, @NonNull AppCompatTextView seventh) {
        this.rootView = rootView; this.firstTextView = first; this.secondTextView = second; this.thirdTextView = third;
        this.fourthTextView = fourth; this.fifthTextView = fifth; this.sixthTextView = sixth; this.seventhTextView = seventh; }
    @NonNull @Override public View getRoot() { return rootView; }
}
