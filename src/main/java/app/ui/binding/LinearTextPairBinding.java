/*
 * Gives typed access to a checkout date row: a LinearLayout root with a primary and a secondary
 * text view. inflate builds the row and delegates to bind, which finds both text views by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_booking_date.xml: one checkout date and its time. */
public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView primaryTextView;
    @NonNull
    public final AppCompatTextView secondaryTextView;
    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView primary,
            @NonNull AppCompatTextView secondary) {
        this.rootView = rootView; this.primaryTextView = primary; this.secondaryTextView = secondary; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only provides layout params. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_booking_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        // Both children are AppCompatTextView, so only their order separates primary from
        // secondary. The lookups are not null-checked.
        return new LinearTextPairBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.primaryTextView), rootView.findViewById(R.id.secondaryTextView));
    }
}
