package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView firstTextView, secondTextView, thirdTextView;
    @NonNull
    public final AppCompatTextView fourthTextView, fifthTextView, sixthTextView, seventhTextView;
    /**
     * Seven same-typed text views are assigned strictly by position, first to seventh. The
     * compiler cannot catch a swapped pair, so callers must keep this order.
     */
    public DetailTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView first,
            @NonNull AppCompatTextView second, @NonNull AppCompatTextView third,
            @NonNull AppCompatTextView fourth, @NonNull AppCompatTextView fifth,
            @NonNull AppCompatTextView sixth, @NonNull AppCompatTextView seventh) {
        this.rootView = rootView; this.firstTextView = first; this.secondTextView = second;
        this.thirdTextView = third; this.fourthTextView = fourth; this.fifthTextView = fifth;
        this.sixthTextView = sixth; this.seventhTextView = seventh; }
    @NonNull @Override public View getRoot() { return rootView; }
}
