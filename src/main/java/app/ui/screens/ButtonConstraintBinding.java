package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding one button.
 */
public final class ButtonConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * The button comes first and the root second, the reverse of most bindings here.
     */
    public ButtonConstraintBinding(@NonNull final AppCompatButton binding_nominee, @NonNull final ConstraintLayout binding_nomineeParent)
    {
        this.rootLayout = binding_nomineeParent;
        this.actionButton = binding_nominee;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
