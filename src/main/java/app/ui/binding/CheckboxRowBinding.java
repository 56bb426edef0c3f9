/*
 * Gives typed access to a filter option row. inflate builds the row from its layout without
 * attaching it, optionally adds it to parent, then delegates to bind, which casts the root and
 * looks up the check box and label by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/list_item_package_filter_option.xml: a filter option's check box and label.
 * Same check box and label pair as CheckableRowBinding, but with a ConstraintLayout root, so the
 * two bindings are not interchangeable.
 */
public final class CheckboxRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatCheckBox checkBox;
    @NonNull public final AppCompatTextView labelTextView;
    public CheckboxRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox check,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView; this.checkBox = check; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout params. A true
        // attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.list_item_package_filter_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckboxRowBinding bind(@NonNull View rootView) {
        // Passing a row whose root is a LinearLayout, such as one built by CheckableRowBinding,
        // throws ClassCastException here. The two lookups are not null-checked.
        return new CheckboxRowBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.labelTextView));
    }
}
