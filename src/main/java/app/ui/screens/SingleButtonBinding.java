/*
 * Pairs a ConstraintLayout root with a single action button.
 */
package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * The first argument is returned by getRoot; the second becomes actionButton.
     */
    public SingleButtonBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatButton binding_deleteAddressBtn)
    {
        this.rootLayout = view;
        this.actionButton = binding_deleteAddressBtn;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
