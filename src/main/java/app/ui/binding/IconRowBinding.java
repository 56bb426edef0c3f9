package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final View dividerView;
    /**
     * A framework ImageView, not the AppCompat image type used by the other rows.
     */
    @NonNull public final ImageView iconImageView;
    @NonNull public final AppCompatTextView labelTextView;
    /**
     * Parameter order (divider, content, icon, label) differs from field order. divider is a plain
     * View, so any view passed there compiles.
     */
    public IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull AppCompatTextView label) {
        this.rootView = rootView; this.dividerView = divider; this.contentLayout = content;
        this.iconImageView = icon; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
