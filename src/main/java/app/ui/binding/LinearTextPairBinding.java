package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView primaryTextView;
    @NonNull
    public final AppCompatTextView secondaryTextView;
    /**
     * Both text parameters share a type. Passing primary and secondary in swapped order compiles
     * but fills the fields the wrong way round.
     */
    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView primary,
            @NonNull AppCompatTextView secondary) {
        this.rootView = rootView; this.primaryTextView = primary; this.secondaryTextView = secondary; }
    @NonNull @Override public View getRoot() { return rootView; }
}
