/*
 * Gives typed access to the visit scheduling screen. inflate builds the fragment_schedule_visit
 * tree and calls bind. bind casts the root to NestedScrollView and passes it to the private
 * constructor, which resolves every field once by id. promoCodeSection and costSummaryView are
 * nested bindings built from the views with those ids, so their inner views are reached through
 * them. The tools list and the time slots list are separate RecyclerViews, and each needs its own
 * adapter to show items.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.CheckoutSummaryBinding;
import app.ui.binding.PromoCodesBinding;
import com.synolin.consumer.R;
import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.calendar.MaticCalendarView;

/**
 * Binds res/layout/fragment_schedule_visit.xml: the visit's title and terms, providers, calendar, the picked day and time, the weekly box, extra items, promo code and cost summary.
 */
public final class FragmentScheduleVisitBinding implements ViewBinding {
    /**
     * Private, and exposed through getRoot typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout scheduleVisitLayout;
    @NonNull
    public final AppCompatTextView scheduleVisitTitle;
    @NonNull
    public final AppCompatImageView infoAlertImageView;
    @NonNull
    public final AppCompatTextView infoTextView;
    @NonNull
    public final View separatorInfoView;
    @NonNull
    public final ServiceProvidersView serviceProvidersView;
    @NonNull
    public final MaticCalendarView maticCalendarView;
    /**
     * Day, comma and time are three separate texts, so each one is set on its own.
     */
    @NonNull
    public final AppCompatTextView selectedDayTextView;
    @NonNull
    public final AppCompatTextView commaTextView;
    @NonNull
    public final AppCompatTextView selectedTimeTextView;
    @NonNull
    public final AppCompatImageView selectedDatesWeeklyImageView;
    @NonNull
    public final AppCompatTextView selectedDatesWeeklyTextView;
    /**
     * The checkbox, its label and checkBoxClickableView are separate views. The binding sets no
     * listeners, so any link between them must be added by the caller.
     */
    @NonNull
    public final AppCompatCheckBox weeklyCheckBox;
    @NonNull
    public final AppCompatTextView checkBoxTextView;
    @NonNull
    public final View checkBoxClickableView;
    @NonNull
    public final AppCompatImageView weeklyInfoImageView;
    @NonNull
    public final AppCompatTextView toolsTitle;
    @NonNull
    public final RecyclerView toolsRecyclerView;
    @NonNull
    public final View separatorToolsView;
    @NonNull
    public final RecyclerView timeSlotsRecyclerView;
    @NonNull
    public final PromoCodesBinding promoCodeSection;
    @NonNull
    public final CheckoutSummaryBinding costSummaryView;

    /**
     * Runs every lookup once. Each findViewById searches the root and all its descendants and
     * returns the first match.
     */
    private FragmentScheduleVisitBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        scheduleVisitLayout = rootView.findViewById(R.id.scheduleVisitLayout);
        scheduleVisitTitle = rootView.findViewById(R.id.scheduleVisitTitle);
        infoAlertImageView = rootView.findViewById(R.id.infoAlertImageView);
        infoTextView = rootView.findViewById(R.id.infoTextView);
        separatorInfoView = rootView.findViewById(R.id.separatorInfoView);
        serviceProvidersView = rootView.findViewById(R.id.serviceProvidersView);
        maticCalendarView = rootView.findViewById(R.id.maticCalendarView);
        selectedDayTextView = rootView.findViewById(R.id.selectedDayTextView);
        commaTextView = rootView.findViewById(R.id.commaTextView);
        selectedTimeTextView = rootView.findViewById(R.id.selectedTimeTextView);
        selectedDatesWeeklyImageView = rootView.findViewById(R.id.selectedDatesWeeklyImageView);
        selectedDatesWeeklyTextView = rootView.findViewById(R.id.selectedDatesWeeklyTextView);
        weeklyCheckBox = rootView.findViewById(R.id.weeklyCheckBox);
        checkBoxTextView = rootView.findViewById(R.id.checkBoxTextView);
        checkBoxClickableView = rootView.findViewById(R.id.checkBoxClickableView);
        weeklyInfoImageView = rootView.findViewById(R.id.weeklyInfoImageView);
        toolsTitle = rootView.findViewById(R.id.toolsTitle);
        toolsRecyclerView = rootView.findViewById(R.id.toolsRecyclerView);
        separatorToolsView = rootView.findViewById(R.id.separatorToolsView);
        timeSlotsRecyclerView = rootView.findViewById(R.id.timeSlotsRecyclerView);
        // Both sections are wrapped by their own binding's bind, so promoCodeSection and
        // costSummaryView expose the sections' inner views rather than the raw containers.
        promoCodeSection = PromoCodesBinding.bind(rootView.findViewById(R.id.promoCodeSection));
        costSummaryView = CheckoutSummaryBinding.bind(rootView.findViewById(R.id.costSummaryView));
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleVisitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller adds the root to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result as the layout root, while a given parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_schedule_visit, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleVisitBinding bind(@NonNull View rootView) {
        // Throws ClassCastException for a view that is not a NestedScrollView.
        return new FragmentScheduleVisitBinding((NestedScrollView) rootView);
    }
}
