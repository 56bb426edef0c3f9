/*
 * Gives typed access to the package scheduling screen, whose root is a NestedScrollView. inflate
 * builds the fragment_schedule_package tree and calls bind. bind casts the root and hands it to
 * the private constructor, which resolves every field once by id, so later access needs no search.
 * costSummaryView is a nested binding built from the view with that id, so the summary's inner
 * views are reached through it. The root is private and reached only through getRoot.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CheckoutSummaryBinding;
import com.synolin.consumer.R;
import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.calendar.MaticCalendarView;

/**
 * Binds res/layout/fragment_schedule_package.xml: the package's facts, its flexi note, terms, providers, calendar, the picked dates and the cost summary.
 */
public final class FragmentSchedulePackageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which keeps the NestedScrollView type instead of widening it
     * to View.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * A child looked up by id, distinct from the root itself.
     */
    @NonNull
    public final ConstraintLayout holderLayout;
    @NonNull
    public final AppCompatTextView schedulePackageTitleTextView;
    @NonNull
    public final AppCompatTextView schedulePackageDescriptionTextView;
    @NonNull
    public final View separatorPackageInfoView;
    @NonNull
    public final AppCompatImageView clockImageView;
    @NonNull
    public final AppCompatTextView hoursNumberTextView;
    @NonNull
    public final AppCompatImageView calendarImageView;
    @NonNull
    public final AppCompatTextView visitsNumberTextView;
    @NonNull
    public final AppCompatTextView visitsPerWeekNumberTextView;
    @NonNull
    public final AppCompatImageView contractImageView;
    @NonNull
    public final AppCompatTextView weeksNumberTextView;
    @NonNull
    public final AppCompatImageView addressImageView;
    /**
     * The flexi note is five separately held views: background, title, divider, icon and text.
     * None can contain the others, since the background is a plain View, so changing the note's
     * visibility means setting each field.
     */
    @NonNull
    public final View flexiPackageBackgroundView;
    @NonNull
    public final AppCompatTextView flexiPackageTitle;
    @NonNull
    public final View flexiPackageDivider;
    @NonNull
    public final AppCompatImageView flexiPackageInfoIcon;
    @NonNull
    public final AppCompatTextView flexiPackageInfoText;
    @NonNull
    public final AppCompatImageView infoAlertImageView;
    @NonNull
    public final AppCompatTextView infoTextView;
    @NonNull
    public final View separatorInfoView;
    @NonNull
    public final ServiceProvidersView serviceProvidersView;
    /**
     * A Space draws nothing and only takes up room in the layout.
     */
    @NonNull
    public final Space marginSpace;
    @NonNull
    public final MaticCalendarView maticCalendarView;
    @NonNull
    public final View separatorSelectedDatesView;
    @NonNull
    public final AppCompatImageView selectedDatesWeeklyImageView;
    @NonNull
    public final AppCompatTextView selectedDatesWeeklyTextView;
    @NonNull
    public final RecyclerView selectedDatesRecyclerView;
    @NonNull
    public final CheckoutSummaryBinding costSummaryView;

    /**
     * Every lookup runs once here, searching the root and all its descendants. Each lookup returns
     * the first view with its id.
     */
    private FragmentSchedulePackageBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        holderLayout = rootView.findViewById(R.id.holderLayout);
        schedulePackageTitleTextView = rootView.findViewById(R.id.schedulePackageTitleTextView);
        schedulePackageDescriptionTextView = rootView.findViewById(R.id.schedulePackageDescriptionTextView);
        separatorPackageInfoView = rootView.findViewById(R.id.separatorPackageInfoView);
        clockImageView = rootView.findViewById(R.id.clockImageView);
        hoursNumberTextView = rootView.findViewById(R.id.hoursNumberTextView);
        calendarImageView = rootView.findViewById(R.id.calendarImageView);
        visitsNumberTextView = rootView.findViewById(R.id.visitsNumberTextView);
        visitsPerWeekNumberTextView = rootView.findViewById(R.id.visitsPerWeekNumberTextView);
        contractImageView = rootView.findViewById(R.id.contractImageView);
        weeksNumberTextView = rootView.findViewById(R.id.weeksNumberTextView);
        addressImageView = rootView.findViewById(R.id.addressImageView);
        flexiPackageBackgroundView = rootView.findViewById(R.id.flexiPackageBackgroundView);
        flexiPackageTitle = rootView.findViewById(R.id.flexiPackageTitle);
        flexiPackageDivider = rootView.findViewById(R.id.flexiPackageDivider);
        flexiPackageInfoIcon = rootView.findViewById(R.id.flexiPackageInfoIcon);
        flexiPackageInfoText = rootView.findViewById(R.id.flexiPackageInfoText);
        infoAlertImageView = rootView.findViewById(R.id.infoAlertImageView);
        infoTextView = rootView.findViewById(R.id.infoTextView);
        separatorInfoView = rootView.findViewById(R.id.separatorInfoView);
        serviceProvidersView = rootView.findViewById(R.id.serviceProvidersView);
        marginSpace = rootView.findViewById(R.id.marginSpace);
        maticCalendarView = rootView.findViewById(R.id.maticCalendarView);
        separatorSelectedDatesView = rootView.findViewById(R.id.separatorSelectedDatesView);
        selectedDatesWeeklyImageView = rootView.findViewById(R.id.selectedDatesWeeklyImageView);
        selectedDatesWeeklyTextView = rootView.findViewById(R.id.selectedDatesWeeklyTextView);
        selectedDatesRecyclerView = rootView.findViewById(R.id.selectedDatesRecyclerView);
        // Wraps the view under costSummaryView with CheckoutSummaryBinding.bind rather than
        // storing the raw view.
        costSummaryView = CheckoutSummaryBinding.bind(rootView.findViewById(R.id.costSummaryView));
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSchedulePackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSchedulePackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root, while a non-null parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_schedule_package, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSchedulePackageBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the given view is a NestedScrollView, such as the root
        // of fragment_schedule_package.
        return new FragmentSchedulePackageBinding((NestedScrollView) rootView);
    }
}
