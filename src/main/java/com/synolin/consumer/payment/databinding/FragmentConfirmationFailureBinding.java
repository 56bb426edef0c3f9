/*
 * Holds a failure screen's views under a ConstraintLayout root: a title, a subtitle and two
 * buttons. inflate builds the tree from its layout and passes it to bind. bind finds the four
 * children by id and hands them, with the cast root, to the public constructor. getRoot returns
 * that root typed as a plain View.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binding for a screen with a title, a subtitle and two buttons.
 */
public final class FragmentConfirmationFailureBinding implements ViewBinding {
    /**
     * Public, so callers can also reach the root with its ConstraintLayout type.
     */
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
    public FragmentConfirmationFailureBinding(@NonNull final ConstraintLayout binding_view2, @NonNull final AppCompatTextView binding_successText, @NonNull final AppCompatButton binding_viewTrackingButton, @NonNull final AppCompatTextView binding_successSubText, @NonNull final AppCompatButton binding_continueButton)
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
        // Returns the same object as rootLayout, only typed as View.
        return this.rootLayout;
    }

    /** Inflates res/layout/fragment_confirmation_failure.xml: Cancel (firstButton) and Try again (secondButton). */
    @NonNull
    public static FragmentConfirmationFailureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. Otherwise the parent only supplies layout
        // parameters to the detached view.
        View root = inflater.inflate(R.layout.fragment_confirmation_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationFailureBinding bind(@NonNull View rootView) {
        // The order of the ids here decides which view each field holds. A missing id passes null,
        // so all four ids must exist in the layout.
        return new FragmentConfirmationFailureBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.firstButton),
                rootView.findViewById(R.id.subtitleView), rootView.findViewById(R.id.secondButton));
    }
}
