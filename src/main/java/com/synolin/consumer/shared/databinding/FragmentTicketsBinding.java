/*
 * Builds a binding for a layout whose ConstraintLayout root holds a single RecyclerView. inflate
 * creates fragment_tickets, adds it to parent only on request and delegates to bind. bind casts
 * the root and finds the list by id.
 */
package com.synolin.consumer.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Pairs a root layout with the single list inside it. getRoot returns the layout, never the list.
 */
public final class FragmentTicketsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    public FragmentTicketsBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
        // Reached only when attachToParent is true, and then parent must be non-null, as addView
        // is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTicketsBinding bind(@NonNull View rootView) {
        // The list is found with findViewById under rootView, with no null check before the
        // constructor stores it.
        return new FragmentTicketsBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.recycler));
    }
}
