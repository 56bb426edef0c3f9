package app.ui.screens;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout holding two text views.
 */
public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView valueView;

    /**
     * binding_counsellorCharges becomes titleView and binding_totalPayable valueView. Both share a
     * type, so only argument order keeps them apart.
     */
    public RelativeTextBinding(@NonNull final RelativeLayout view, @NonNull final AppCompatTextView binding_counsellorCharges, @NonNull final AppCompatTextView binding_totalPayable)
    {
        this.rootLayout = view;
        this.titleView = binding_counsellorCharges;
        this.valueView = binding_totalPayable;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
