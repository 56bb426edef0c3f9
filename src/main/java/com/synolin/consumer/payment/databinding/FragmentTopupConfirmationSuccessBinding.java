/*
 * Holds the three views the top-up success fragment uses, found in the ConstraintLayout inflated
 * from R.layout.fragment_topup_confirmation_success. Calls flow from inflate to bind to the
 * private constructor, which looks each view up once by id; after that the final fields and
 * getRoot all point into that one tree.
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
 * Binds res/layout/fragment_topup_confirmation_success.xml: the topped-up amount, Done and Home.
 */
public final class FragmentTopupConfirmationSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView successInfoTextView;
    @NonNull
    public final AppCompatButton doneButton;
    @NonNull
    public final AppCompatButton homeButton;

    private FragmentTopupConfirmationSuccessBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        successInfoTextView = rootView.findViewById(R.id.successInfoTextView);
        doneButton = rootView.findViewById(R.id.doneButton);
        homeButton = rootView.findViewById(R.id.homeButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopupConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is returned detached and its
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopupConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's root is what comes back; attachToParent true
        // then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.fragment_topup_confirmation_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopupConfirmationSuccessBinding bind(@NonNull View rootView) {
        // Requires a ConstraintLayout root; any other class makes the cast throw
        // ClassCastException.
        return new FragmentTopupConfirmationSuccessBinding((ConstraintLayout) rootView);
    }
}
