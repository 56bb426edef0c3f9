/*
 * Gives the Payments fragment direct, typed access to the views of R.layout.fragment_payments.
 * inflate builds the tree and hands its root to bind, which casts it to ConstraintLayout and calls
 * the private constructor, where all eleven child views are found once by id. The root stays
 * private and is reached through getRoot, while the children are public final fields that callers
 * read directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;
import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * Binds res/layout/fragment_payments.xml: the Payments tab: balance and Add balance, the unpaid visits with Pay now, the saved cards or their empty state, and Add card.
 */
public final class FragmentPaymentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatButton addBalanceButton;
    @NonNull
    public final AppCompatTextView unpaidBookingsTitleTextView;
    @NonNull
    public final RecyclerView unpaidBookingsRecyclerView;
    /**
     * The two separators and payNowBackgroundView are held as plain View, so only View methods
     * such as setVisibility apply to them without a cast.
     */
    @NonNull
    public final View separatorUnpaidBookings;
    @NonNull
    public final View payNowBackgroundView;
    @NonNull
    public final AppCompatButton payNowButton;
    @NonNull
    public final View separatorPayNowButton;
    @NonNull
    public final RecyclerView cardsRecyclerView;
    @NonNull
    public final EmptyStateView paymentsListEmptyStateView;
    @NonNull
    public final AppCompatButton addCardButton;

    /**
     * Lookups search the whole subtree under rootView. Nothing checks their results, so a field
     * holds null for any id the layout lacks, and a view of a different class throws
     * ClassCastException at its assignment.
     */
    private FragmentPaymentsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        subtitleView = rootView.findViewById(R.id.subtitleView);
        addBalanceButton = rootView.findViewById(R.id.addBalanceButton);
        unpaidBookingsTitleTextView = rootView.findViewById(R.id.unpaidBookingsTitleTextView);
        unpaidBookingsRecyclerView = rootView.findViewById(R.id.unpaidBookingsRecyclerView);
        separatorUnpaidBookings = rootView.findViewById(R.id.separatorUnpaidBookings);
        payNowBackgroundView = rootView.findViewById(R.id.payNowBackgroundView);
        payNowButton = rootView.findViewById(R.id.payNowButton);
        separatorPayNowButton = rootView.findViewById(R.id.separatorPayNowButton);
        cardsRecyclerView = rootView.findViewById(R.id.cardsRecyclerView);
        paymentsListEmptyStateView = rootView.findViewById(R.id.paymentsListEmptyStateView);
        addCardButton = rootView.findViewById(R.id.addCardButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root comes back detached, and without a parent its layout_
        // attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's root, not parent; attaching
        // happens by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentsBinding bind(@NonNull View rootView) {
        // The argument must be a ConstraintLayout root, or the cast throws ClassCastException
        // before any lookup.
        return new FragmentPaymentsBinding((ConstraintLayout) rootView);
    }
}
