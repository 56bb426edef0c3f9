package app.ui.rowviews;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row rooted at a FrameLayout holding one text view.
 */
public final class FrameRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The first argument is the root that getRoot returns.
     */
    public FrameRowBinding(@NonNull final FrameLayout binding_view, @NonNull final AppCompatTextView binding_text)
    {
        this.rootLayout = binding_view;
        this.textView = binding_text;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
