package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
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
}
