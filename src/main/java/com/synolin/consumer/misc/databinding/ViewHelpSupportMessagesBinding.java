/*
 * Holds Help's support-messages row: its title text and the button that opens the messages, found
 * once by id under a ConstraintLayout root. FragmentHelpBinding builds it with bind from the
 * included row, and the inflate methods reach the same bind, which casts the root and calls the
 * private constructor.
 */
package com.synolin.consumer.misc.databinding;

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
 * Binds res/layout/view_help_support_messages.xml: Help's row to the customer's support messages.
 */
public final class ViewHelpSupportMessagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView supportMessagesTitleTextView;
    @NonNull
    public final AppCompatButton viewYourMessagesButton;

    /**
     * A null root, as when the include is absent from the Help layout, throws NullPointerException
     * at the first findViewById.
     */
    private ViewHelpSupportMessagesBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        supportMessagesTitleTextView = rootView.findViewById(R.id.supportMessagesTitleTextView);
        viewYourMessagesButton = rootView.findViewById(R.id.viewYourMessagesButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHelpSupportMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHelpSupportMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_help_support_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHelpSupportMessagesBinding bind(@NonNull View rootView) {
        // Fails with ClassCastException if the row's root is not a ConstraintLayout.
        return new ViewHelpSupportMessagesBinding((ConstraintLayout) rootView);
    }
}
