package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RelativeRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatTextView labelTextView;
    @NonNull public final RelativeLayout contentLayout;
    /**
     * root and content are both RelativeLayouts. Only root is returned by getRoot, so swapping
     * them compiles but exposes the wrong layout.
     */
    public RelativeRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView text,
            @NonNull RelativeLayout content) {
        this.rootView = root; this.labelTextView = text; this.contentLayout = content; }
    @NonNull @Override public View getRoot() { return rootView; }
}
