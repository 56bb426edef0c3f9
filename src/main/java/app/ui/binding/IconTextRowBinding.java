package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView iconImageView;
    @NonNull public final AppCompatTextView labelTextView;
    /**
     * Icon and label have distinct types, so a reordered call fails to compile. getRoot returns
     * the ConstraintLayout passed first.
     */
    public IconTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView; this.iconImageView = icon; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
