/*
 * Holds the success text and Done button of R.layout.fragment_verticals_confirmation_success
 * inside their ConstraintLayout root. inflate builds the tree and calls bind, which casts the root
 * and calls the private constructor; the constructor finds both children by id once and stores
 * them in final fields.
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
 * Binds res/layout/fragment_verticals_confirmation_success.xml: the paid vertical package's notice and Done.
 */
public final class FragmentVerticalsConfirmationSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView successTextView;
    @NonNull
    public final AppCompatButton doneButton;

    /**
     * R.id.doneButton is also used by the other success bindings, but each lookup searches only
     * this root's subtree, so it finds this layout's button. A missing id leaves the field null
     * with no check.
     */
    private FragmentVerticalsConfirmationSuccessBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        successTextView = rootView.findViewById(R.id.successTextView);
        doneButton = rootView.findViewById(R.id.doneButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerticalsConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root comes back detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerticalsConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and then added by hand when asked, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_verticals_confirmation_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerticalsConfirmationSuccessBinding bind(@NonNull View rootView) {
        // A root of any class other than ConstraintLayout throws ClassCastException.
        return new FragmentVerticalsConfirmationSuccessBinding((ConstraintLayout) rootView);
    }
}
