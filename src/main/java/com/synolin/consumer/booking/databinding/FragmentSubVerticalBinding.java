/*
 * Gives typed access to the sub-vertical list screen, whose layout root is the list itself.
 * inflate builds fragment_sub_vertical and calls bind, which passes that one RecyclerView as both
 * the root and secondaryRecyclerView.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/fragment_sub_vertical.xml: the list of sub-verticals, which is also the root. */
public final class FragmentSubVerticalBinding implements ViewBinding {
    @NonNull private final RecyclerView rootView;
    @NonNull public final RecyclerView secondaryRecyclerView;
    /**
     * Accepts two lists, but bind passes the same object for both, so rootView and
     * secondaryRecyclerView are one view.
     */
    public FragmentSubVerticalBinding(@NonNull RecyclerView first, @NonNull RecyclerView second) {
        this.rootView = first; this.secondaryRecyclerView = second; }
    @NonNull @Override public RecyclerView getRoot() { return rootView; }

    @NonNull
    public static FragmentSubVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the list itself. A non-null parent must be given when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sub_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubVerticalBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a RecyclerView.
        return new FragmentSubVerticalBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
