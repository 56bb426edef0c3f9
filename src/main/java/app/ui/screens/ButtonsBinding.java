package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen with a title, a subtitle and two buttons.
 */
public final class ButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Arguments alternate text and button, so firstButton is the third argument and secondButton
     * the last. Both buttons share a type, so swapping them still compiles.
     */
    public ButtonsBinding(@NonNull final ConstraintLayout binding_view2, @NonNull final AppCompatTextView binding_successText, @NonNull final AppCompatButton binding_viewTrackingButton, @NonNull final AppCompatTextView binding_successSubText, @NonNull final AppCompatButton binding_continueButton)
    {
        this.rootLayout = binding_view2;
        this.titleView = binding_successText;
        this.firstButton = binding_viewTrackingButton;
        this.subtitleView = binding_successSubText;
        this.secondButton = binding_continueButton;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
