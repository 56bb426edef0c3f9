/*
 * Binds the bookings screen's tab strip and pager so a fragment can reach both without lookups of
 * its own. Both inflate overloads route through bind to the private constructor, which finds the
 * two views under the ConstraintLayout root once.
 */
package com.synolin.consumer.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_bookings.xml: the Bookings tab: Upcoming and History tabs over their pager.
 */
public final class FragmentBookingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TabLayout bookingsTabLayout;
    /**
     * This is the androidx ViewPager, so it takes a PagerAdapter rather than a RecyclerView
     * adapter.
     */
    @NonNull
    public final ViewPager bookingsViewPager;

    private FragmentBookingsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        bookingsTabLayout = rootView.findViewById(R.id.bookingsTabLayout);
        bookingsViewPager = rootView.findViewById(R.id.bookingsViewPager);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root, not the parent, is what lets bind cast it.
        View root = inflater.inflate(R.layout.fragment_bookings, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new FragmentBookingsBinding((ConstraintLayout) rootView);
    }
}
