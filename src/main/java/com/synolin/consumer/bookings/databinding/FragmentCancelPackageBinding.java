/*
 * Holds the cancel-package layout's action button and list as typed fields. bind looks both up and
 * passes them to a public constructor that only stores them, so code that already holds the views
 * can build a binding without any lookup. inflate creates the tree and then delegates to bind.
 */
package com.synolin.consumer.bookings.databinding;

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

/**
 * Binds a button and a list under a ConstraintLayout root. The RecyclerView shows nothing until an
 * adapter and a layout manager are set on it.
 */
public final class FragmentCancelPackageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Public and purely storing. The three parameters have different types, so passing them in the
     * wrong order fails to compile.
     */
    public FragmentCancelPackageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here, so callers always pass a parent, or null, and a
     * flag.
     */
    @NonNull
    public static FragmentCancelPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the root as the returned view, ready for bind's cast.
        View root = inflater.inflate(R.layout.fragment_cancel_package, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCancelPackageBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new FragmentCancelPackageBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.actionButton),
                rootView.findViewById(R.id.recyclerList));
    }
}
