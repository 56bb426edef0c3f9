/*
 * Gives typed access to the vertical packages screen. inflate builds fragment_vertical_packages
 * and calls bind, which casts the root to ConstraintLayout and finds the packages list by id.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/fragment_vertical_packages.xml: the digital packages of the root vertical. */
public final class FragmentVerticalPackagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView verticalPackagesRecyclerView;
    /**
     * getRoot returns the ConstraintLayout, never the list.
     */
    public FragmentVerticalPackagesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView; this.verticalPackagesRecyclerView = list; }
    /**
     * Returns the root widened to View; the public rootView field keeps it typed as
     * ConstraintLayout.
     */
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static FragmentVerticalPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result as the layout root. attachToParent true needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_vertical_packages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerticalPackagesBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentVerticalPackagesBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.verticalPackagesRecyclerView));
    }
}
