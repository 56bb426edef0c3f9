package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a check box with its label under a LinearLayout root. All three fields are final and set
 * only by the constructor.
 */
public final class CheckableRowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatCheckBox checkBox;
    @NonNull public final AppCompatTextView labelTextView;
    public CheckableRowBinding(@NonNull LinearLayout root, @NonNull AppCompatCheckBox check,
            @NonNull AppCompatTextView label) {
        this.rootView = root; this.checkBox = check; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
