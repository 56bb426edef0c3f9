package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RelativeImageRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatImageView iconImageView;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final AppCompatTextView labelTextView;
    /**
     * content is a second RelativeLayout. Only root is returned by getRoot, so passing the two in
     * swapped order compiles but returns the other layout.
     */
    public RelativeImageRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
            @NonNull RelativeLayout content, @NonNull AppCompatTextView label) {
        this.rootView = root; this.iconImageView = icon; this.contentLayout = content; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
