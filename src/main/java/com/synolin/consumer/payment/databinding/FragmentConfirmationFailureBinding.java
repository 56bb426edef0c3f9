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
 * Binds res/layout/fragment_confirmation_failure.xml: the failed payment's title and message, Cancel (firstButton) and Try again (secondButton).
 */
public final class FragmentConfirmationFailureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;

    private FragmentConfirmationFailureBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        rootLayout = rootView;
        titleView = rootView.findViewById(R.id.titleView);
        subtitleView = rootView.findViewById(R.id.subtitleView);
        firstButton = rootView.findViewById(R.id.firstButton);
        secondButton = rootView.findViewById(R.id.secondButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationFailureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_confirmation_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationFailureBinding bind(@NonNull View rootView) {
        return new FragmentConfirmationFailureBinding((ConstraintLayout) rootView);
    }
}
