/*
 * Gives typed access to a preselected date row: two text views under a RelativeLayout root. There
 * is no inflate method, so the caller inflates the row and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

public final class RelativeTextPairBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatTextView primaryTextView;
    @NonNull public final AppCompatTextView secondaryTextView;
    public RelativeTextPairBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView primary,
            @NonNull AppCompatTextView secondary) {
        this.rootView = rootView; this.primaryTextView = primary; this.secondaryTextView = secondary; }
    @NonNull @Override public View getRoot() { return rootView; }

    /** Binds res/layout/list_item_preselected_date.xml. */
    @NonNull
    public static RelativeTextPairBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout. Both lookups are passed on unchecked, and only their
        // order separates primary from secondary.
        return new RelativeTextPairBinding((RelativeLayout) rootView, rootView.findViewById(R.id.primaryTextView),
                rootView.findViewById(R.id.secondaryTextView));
    }
}
