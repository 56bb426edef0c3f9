/*
 * Binds the upcoming-bookings screen: the sync switch, a separator, the visits list and a custom
 * empty-state view. inflate builds the tree and hands its root to bind, whose private constructor
 * resolves the four children by id once under the ConstraintLayout root. Nothing here sets checked
 * state, adapters or visibility.
 */
package com.synolin.consumer.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;
import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * Binds res/layout/fragment_future_bookings_list.xml: the Upcoming tab: the calendar sync switch, the visits and flexi packages, or their empty state.
 */
public final class FragmentFutureBookingsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SwitchCompat syncBookingsSwitch;
    /**
     * Plain View, so without a cast only View methods such as visibility are available.
     */
    @NonNull
    public final View separatorSwitchViewBottom;
    @NonNull
    public final RecyclerView visitsRecyclerView;
    /**
     * The binding sets no visibility, so choosing between the list and the empty state is left to
     * its caller.
     */
    @NonNull
    public final EmptyStateView bookingsEmptyStateView;

    /**
     * Each lookup searches the whole tree under rootView, so an id nested at any depth is found.
     */
    private FragmentFutureBookingsListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        syncBookingsSwitch = rootView.findViewById(R.id.syncBookingsSwitch);
        separatorSwitchViewBottom = rootView.findViewById(R.id.separatorSwitchViewBottom);
        visitsRecyclerView = rootView.findViewById(R.id.visitsRecyclerView);
        bookingsEmptyStateView = rootView.findViewById(R.id.bookingsEmptyStateView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFutureBookingsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are dropped until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFutureBookingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the root rather than the parent, as bind's cast needs.
        View root = inflater.inflate(R.layout.fragment_future_bookings_list, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFutureBookingsListBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new FragmentFutureBookingsListBinding((ConstraintLayout) rootView);
    }
}
