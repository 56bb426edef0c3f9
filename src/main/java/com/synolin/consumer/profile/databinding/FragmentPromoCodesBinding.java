/*
 * Holds the list, empty-state view and add button of R.layout.fragment_promo_codes. inflate builds
 * the tree, bind casts its root to ConstraintLayout, and the private constructor looks up the
 * three children once by id. The final fields and getRoot then all refer to that one inflated
 * tree.
 */
package com.synolin.consumer.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;
import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * Binds res/layout/fragment_promo_codes.xml: the customer's promo codes, their empty state and the add button
 */
public final class FragmentPromoCodesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView promoCodesRecyclerView;
    @NonNull
    public final EmptyStateView emptyState;
    @NonNull
    public final AppCompatButton addPromoCodeButton;

    /**
     * R.id.emptyState is also looked up by FragmentPaymentsBinding's neighbour
     * FragmentPaymentMethodBinding, but each search is scoped to its own root, so each binding
     * finds its own view. A missing id leaves its field null, and a view of another class throws
     * ClassCastException on assignment.
     */
    private FragmentPromoCodesBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        promoCodesRecyclerView = rootView.findViewById(R.id.promoCodesRecyclerView);
        emptyState = rootView.findViewById(R.id.emptyState);
        addPromoCodeButton = rootView.findViewById(R.id.addPromoCodeButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoCodesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached and its layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoCodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root; it is added to parent by hand below, which
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_promo_codes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoCodesBinding bind(@NonNull View rootView) {
        // A root of any class other than ConstraintLayout throws ClassCastException.
        return new FragmentPromoCodesBinding((ConstraintLayout) rootView);
    }
}
