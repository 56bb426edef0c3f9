/*
 * Gives typed access to the package filter options screen. inflate builds the
 * fragment_package_filter_options tree and calls bind. bind casts the root to ConstraintLayout and
 * looks up the five children by id, passing them in the constructor's parameter order. getRoot
 * returns the root as a plain View, while the public rootView field keeps it typed as
 * ConstraintLayout.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_package_filter_options.xml: the apply and clear buttons, the back
 * button, the options list and the title. All are final and set once by the constructor.
 */
public final class FragmentPackageFilterOptionsBinding implements ViewBinding {

    /** The title: a plain AppCompatTextView, as androidx.emoji's EmojiAppCompatTextView is not served. */
    @NonNull
    public final AppCompatTextView screenTitleTextView;

    @NonNull
    public final AppCompatButton applyOptionsButton;

    @NonNull
    public final AppCompatButton optionsClearButton;

    @NonNull
    public final AppCompatImageButton filterOptionsBackButton;

    /**
     * Arguments are matched by position, and the order differs from the field order.
     * applyOptionsButton and optionsClearButton share a type, so swapping them still compiles.
     */
    public FragmentPackageFilterOptionsBinding(@NonNull ConstraintLayout rootView,
                        @NonNull AppCompatButton applyOptionsButton,
                        @NonNull AppCompatImageButton filterOptionsBackButton,
                        @NonNull AppCompatButton optionsClearButton,
                        @NonNull RecyclerView packageFiltersRecyclerView,
                        @NonNull AppCompatTextView screenTitleTextView) {
        this.rootView = rootView;
        this.screenTitleTextView = screenTitleTextView;
        this.applyOptionsButton = applyOptionsButton;
        this.optionsClearButton = optionsClearButton;
        this.filterOptionsBackButton = filterOptionsBackButton;
        this.packageFiltersRecyclerView = packageFiltersRecyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Declared below getRoot, yet, being final, it must still be set by the constructor, which
     * does so; a field's place in the class does not change that.
     */
    @NonNull
    public final RecyclerView packageFiltersRecyclerView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Inflates without a parent and without attaching, which leaves the caller to add the root to
     * a view tree.
     */
    @NonNull
    public static FragmentPackageFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params. false keeps the returned view as the new
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_package_filter_options, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageFilterOptionsBinding bind(@NonNull View rootView) {
        // Lookups are listed in the constructor's order (apply, back, clear, list, title), not the
        // field order. The cast throws ClassCastException for a root that is not a
        // ConstraintLayout.
        return new FragmentPackageFilterOptionsBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.applyOptionsButton), rootView.findViewById(R.id.filterOptionsBackButton),
                rootView.findViewById(R.id.optionsClearButton), rootView.findViewById(R.id.packageFiltersRecyclerView),
                rootView.findViewById(R.id.screenTitleTextView));
    }
}
