/*
 * Gives typed access to a selected date row: two text views under a LinearLayout root. There is no
 * inflate method, so the caller supplies an inflated root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

public final class StackedTextBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatTextView primaryTextView, secondaryTextView;
    public StackedTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView primary,
            @NonNull AppCompatTextView secondary) {
        this.rootView = rootView; this.primaryTextView = primary; this.secondaryTextView = secondary; }
    @NonNull @Override public View getRoot() { return rootView; }

    /** Binds res/layout/list_item_selected_date.xml. */
    @NonNull
    public static StackedTextBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException. The two lookups are not
        // null-checked.
        return new StackedTextBinding((LinearLayout) rootView, rootView.findViewById(R.id.primaryTextView),
                rootView.findViewById(R.id.secondaryTextView));
    }
}
