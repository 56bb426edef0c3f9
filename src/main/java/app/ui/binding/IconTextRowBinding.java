/*
 * Gives typed access to a vertical's row: an icon and a label under a ConstraintLayout. inflate
 * builds the row from its layout and delegates to bind, which casts the root and finds both
 * children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_vertical.xml: a vertical's icon and name in the list design. */
public final class IconTextRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView iconImageView;
    @NonNull public final AppCompatTextView labelTextView;
    public IconTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView; this.iconImageView = icon; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only sets layout params. The optional addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextRowBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException. Missing children are not detected
        // here.
        return new IconTextRowBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.iconImageView), rootView.findViewById(R.id.labelTextView));
    }
}
