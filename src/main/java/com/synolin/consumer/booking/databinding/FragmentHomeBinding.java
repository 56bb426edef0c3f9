/*
 * Wraps the home screen's view tree so callers reach its widgets through typed fields instead of
 * repeated lookups. inflate builds the tree from the fragment_home layout, optionally adds it to a
 * parent, then hands it to bind. bind casts the root to NestedScrollView, and the private
 * constructor resolves every field once by id. homeInfoView is a nested binding made from the view
 * with that id, so the card's children are reached through it. All fields are final, so each keeps
 * pointing at the same view for the binding's lifetime.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.CardSummaryBinding;

import com.rd.PageIndicatorView;
import com.synolin.consumer.R;
import com.synolin.consumer.core.emptyState.EmptyStateView;
import com.synolin.consumer.shared.supplierslogos.SuppliersLogosView;

/**
 * Binds res/layout/fragment_home.xml: the address line, the filter and schedule buttons, the home
 * info card, the hot deals pager, the package list with its empty state, and the suppliers' logos.
 * innerScrollView is the root itself, which has that id.
 */
public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Kept private; callers get it typed as NestedScrollView through getRoot, or through
     * innerScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView innerScrollView;

    @NonNull
    public final AppCompatTextView enhancedAddressTextView;

    @NonNull
    public final View addressClickableView;

    @NonNull
    public final AppCompatButton filterButton;

    @NonNull
    public final AppCompatImageButton filterImageButton;

    @NonNull
    public final AppCompatTextView numberOfFiltersTextView;

    @NonNull
    public final AppCompatButton clearFiltersButton;

    @NonNull
    public final AppCompatButton scheduleCleaningButton;

    @NonNull
    public final CardSummaryBinding homeInfoView;

    @NonNull
    public final ViewPager2 hotDealsViewPager;

    @NonNull
    public final PageIndicatorView hotDealsIndicatorView;

    @NonNull
    public final RecyclerView packagesRecyclerView;

    @NonNull
    public final EmptyStateView packagesListEmptyStateView;

    @NonNull
    public final View suppliersLogosTitleSeparatorView;

    @NonNull
    public final AppCompatTextView suppliersLogosTitleTextView;

    @NonNull
    public final SuppliersLogosView suppliersLogosView;

    @NonNull
    public final View suppliersLogosViewSeparatorView;

    /**
     * Runs every lookup once here, so later field access costs no search. Each findViewById
     * searches the root and all its descendants and returns the first view with that id.
     */
    private FragmentHomeBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        // This is the same object as rootView, not a child lookup, because the root itself carries
        // this id.
        innerScrollView = rootView;
        enhancedAddressTextView = rootView.findViewById(R.id.enhancedAddressTextView);
        addressClickableView = rootView.findViewById(R.id.addressClickableView);
        filterButton = rootView.findViewById(R.id.filterButton);
        filterImageButton = rootView.findViewById(R.id.filterImageButton);
        numberOfFiltersTextView = rootView.findViewById(R.id.numberOfFiltersTextView);
        clearFiltersButton = rootView.findViewById(R.id.clearFiltersButton);
        scheduleCleaningButton = rootView.findViewById(R.id.scheduleCleaningButton);
        // The view under homeInfoView is wrapped by CardSummaryBinding.bind, so its inner views
        // are reached through that binding rather than through fields here.
        homeInfoView = CardSummaryBinding.bind(rootView.findViewById(R.id.homeInfoView));
        hotDealsViewPager = rootView.findViewById(R.id.hotDealsViewPager);
        hotDealsIndicatorView = rootView.findViewById(R.id.hotDealsIndicatorView);
        packagesRecyclerView = rootView.findViewById(R.id.packagesRecyclerView);
        packagesListEmptyStateView = rootView.findViewById(R.id.packagesListEmptyStateView);
        suppliersLogosTitleSeparatorView = rootView.findViewById(R.id.suppliersLogosTitleSeparatorView);
        suppliersLogosTitleTextView = rootView.findViewById(R.id.suppliersLogosTitleTextView);
        suppliersLogosView = rootView.findViewById(R.id.suppliersLogosView);
        suppliersLogosViewSeparatorView = rootView.findViewById(R.id.suppliersLogosViewSeparatorView);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout params are applied, but attachment is false so
        // inflate returns the new root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given view is not a NestedScrollView, for example a
        // child view passed instead of the layout's root.
        return new FragmentHomeBinding((NestedScrollView) rootView);
    }
}
