/*
 * Gives typed access to the package filters screen. inflate builds the fragment_package_filters
 * tree and calls bind. bind casts the root to ConstraintLayout and passes it to the constructor,
 * with the apply, clear and close buttons and the list found by id. The constructor assigns fields
 * in a different order from its parameters, which has no effect because each field is set from its
 * own parameter.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_package_filters.xml: the apply and clear buttons, the close button and
 * the filters list under a ConstraintLayout root. All are set once by the constructor.
 */
public final class FragmentPackageFiltersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton applyFilterButton;

    @NonNull
    public final AppCompatButton filtersClearButton;

    @NonNull
    public final AppCompatImageButton packageFiltersCloseButton;

    @NonNull
  public final RecyclerView packageFiltersRecyclerView;

    /**
     * applyFilterButton and filtersClearButton share a type, so swapping them at a call site still
     * compiles.
     */
    public FragmentPackageFiltersBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton applyFilterButton,
                              @NonNull AppCompatButton filtersClearButton,
                              @NonNull AppCompatImageButton packageFiltersCloseButton,
                              @NonNull RecyclerView packageFiltersRecyclerView) {
        this.rootView = rootView;
        this.packageFiltersRecyclerView = packageFiltersRecyclerView;
        this.applyFilterButton = applyFilterButton;
        this.packageFiltersCloseButton = packageFiltersCloseButton;
        this.filtersClearButton = filtersClearButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate with a null parent and attachToParent false, so the caller adds the
     * root to a view tree.
     */
    @NonNull
    public static FragmentPackageFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment false, so the result is the layout root; a given parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_package_filters, parent, false);
        // A true attachToParent with a null parent throws here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageFiltersBinding bind(@NonNull View rootView) {
        // Lookups follow the constructor's parameter order: apply, clear, close, list.
        return new FragmentPackageFiltersBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.applyFilterButton), rootView.findViewById(R.id.filtersClearButton),
                rootView.findViewById(R.id.packageFiltersCloseButton), rootView.findViewById(R.id.packageFiltersRecyclerView));
    }
}
