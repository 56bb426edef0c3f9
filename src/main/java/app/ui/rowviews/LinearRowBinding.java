package app.ui.rowviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a row whose root is a LinearLayout; getRoot returns rootLayout.
 */
public final class LinearRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Arguments are stored by position: the second becomes container, the third titleView and the
     * fourth contentFrame, whatever their parameter names.
     */
    public LinearRowBinding(@NonNull final LinearLayout binding_view, @NonNull final LinearLayout binding_detailChangeButton, @NonNull final AppCompatTextView binding_detailLabel, @NonNull final FrameLayout binding_detailRecyclerView)
    {
        this.rootLayout = binding_view;
        this.container = binding_detailChangeButton;
        this.titleView = binding_detailLabel;
        this.contentFrame = binding_detailRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
