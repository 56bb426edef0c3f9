/*
 * Gives the booking details screen typed handles on each view it fills or listens to. Calling
 * either inflate overload or bind reaches the private constructor, which resolves all 48 fields by
 * id under the scroll root once. Later code reads the fields directly and never searches the tree
 * again. The binding sets no text, listener, adapter or visibility itself; all of that belongs to
 * the code that holds it.
 */
package com.synolin.consumer.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_booking_details.xml: a booking's details: status, title, summary, date slots, payment rows, provider and favourite box, cancel, rate, reschedule, report.
 */
public final class FragmentBookingDetailsBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it already typed as NestedScrollView, so callers can scroll it
     * without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout bookingDetailsHolderLayout;
    /**
     * Typed as plain View, as are the separators and companyBackgroundView, so only View methods
     * such as background and visibility are reachable without a cast.
     */
    @NonNull
    public final View bookingStatusBackground;
    @NonNull
    public final AppCompatTextView statusTextView;
    @NonNull
    public final View companyBackgroundView;
    @NonNull
    public final AppCompatImageView bookingCompanyLogoImageView;
    @NonNull
    public final AppCompatTextView bookingTitleTextView;
    @NonNull
    public final AppCompatTextView bookingIdTextView;
    @NonNull
    public final AppCompatTextView bookingRepeatabilityTypeTextView;
    @NonNull
    public final AppCompatImageView bookingCalendarImageView;
    @NonNull
    public final AppCompatTextView bookingVisitsCountTextView;
    @NonNull
    public final AppCompatTextView bookingVisitsFrequencyTextView;
    @NonNull
    public final AppCompatImageView bookingClockImageView;
    @NonNull
    public final AppCompatTextView bookingTimeTextView;
    @NonNull
    public final AppCompatImageView bookingContractImageView;
    @NonNull
    public final AppCompatTextView bookingContractTextView;
    @NonNull
    public final AppCompatImageView bookingAddressImageView;
    @NonNull
    public final AppCompatTextView bookingAddressTextView;
    @NonNull
    public final View dateTimeSeparatorView;
    @NonNull
    public final AppCompatTextView bookingDateTimeTitleTextView;
    /**
     * The binding gives this list neither an adapter nor a layout manager; its owner must supply
     * both before any date row is drawn.
     */
    @NonNull
    public final RecyclerView bookingDateTimeRecyclerView;
    /**
     * Typed as AppCompatTextView, not a button class, so it offers only text-view methods; taps
     * are still handled through setOnClickListener, which every View has.
     */
    @NonNull
    public final AppCompatTextView bookingDateTimeButton;
    @NonNull
    public final View serviceProvidersSeparatorView;
    @NonNull
    public final AppCompatTextView bookingServiceProvidersTitleTextView;
    @NonNull
    public final AppCompatTextView bookingServiceProvidersTextView;
    /**
     * The binding keeps no copy of the checked state; read it from the view itself.
     */
    @NonNull
    public final AppCompatCheckBox favoriteServiceProviderCheckBox;
    /**
     * An image view, like contractPriceServiceFeeInfoButton, so it reacts to taps only once a
     * click listener is set on it.
     */
    @NonNull
    public final AppCompatImageView favoriteServiceProviderInfoButton;
    @NonNull
    public final AppCompatTextView bookingPaymentTitleTextView;
    @NonNull
    public final View paymentSmallSeparatorView;
    @NonNull
    public final AppCompatTextView bookingServiceTitleTextView;
    /**
     * Service, cleaning tools, promo code and VAT each use a label view plus a separate amount
     * view, so a line's text and its price are set independently.
     */
    @NonNull
    public final AppCompatTextView bookingServicePriceTextView;
    @NonNull
    public final AppCompatTextView bookingCleaningToolsTextView;
    @NonNull
    public final AppCompatTextView bookingCleaningToolsPriceTextView;
    @NonNull
    public final AppCompatTextView bookingPromoCodeTextView;
    @NonNull
    public final AppCompatTextView bookingPromoCodePriceTextView;
    @NonNull
    public final AppCompatTextView bookingVatPercentTextView;
    @NonNull
    public final AppCompatTextView bookingVatPriceTextView;
    @NonNull
    public final View contractPriceSeparatorView;
    @NonNull
    public final AppCompatTextView contractPriceTitleTextView;
    @NonNull
    public final AppCompatTextView contractPriceTextView;
    @NonNull
    public final AppCompatTextView contractPriceAmountTextView;
    @NonNull
    public final AppCompatImageView contractPriceServiceFeeInfoButton;
    @NonNull
    public final AppCompatTextView bookingPriceTextView;
    @NonNull
    public final View rateSeparator;
    /**
     * rateButton, rescheduleButton and bookAVisitButton share one type, so a swapped assignment in
     * the constructor would still compile; each must receive its own id.
     */
    @NonNull
    public final AppCompatButton rateButton;
    @NonNull
    public final AppCompatButton rescheduleButton;
    @NonNull
    public final AppCompatButton bookAVisitButton;
    /**
     * Both entries here are text views, not buttons, and respond to taps only through a listener.
     */
    @NonNull
    public final AppCompatTextView bookingReportIssueTextView;
    @NonNull
    public final AppCompatTextView bookingCancelServiceTextView;

    /**
     * Makes one findViewById call per field. Each search covers the whole subtree under rootView,
     * so an id nested at any depth is found, provided it belongs to this tree.
     */
    private FragmentBookingDetailsBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        bookingDetailsHolderLayout = rootView.findViewById(R.id.bookingDetailsHolderLayout);
        bookingStatusBackground = rootView.findViewById(R.id.bookingStatusBackground);
        statusTextView = rootView.findViewById(R.id.statusTextView);
        companyBackgroundView = rootView.findViewById(R.id.companyBackgroundView);
        bookingCompanyLogoImageView = rootView.findViewById(R.id.bookingCompanyLogoImageView);
        bookingTitleTextView = rootView.findViewById(R.id.bookingTitleTextView);
        bookingIdTextView = rootView.findViewById(R.id.bookingIdTextView);
        bookingRepeatabilityTypeTextView = rootView.findViewById(R.id.bookingRepeatabilityTypeTextView);
        bookingCalendarImageView = rootView.findViewById(R.id.bookingCalendarImageView);
        bookingVisitsCountTextView = rootView.findViewById(R.id.bookingVisitsCountTextView);
        bookingVisitsFrequencyTextView = rootView.findViewById(R.id.bookingVisitsFrequencyTextView);
        bookingClockImageView = rootView.findViewById(R.id.bookingClockImageView);
        bookingTimeTextView = rootView.findViewById(R.id.bookingTimeTextView);
        bookingContractImageView = rootView.findViewById(R.id.bookingContractImageView);
        bookingContractTextView = rootView.findViewById(R.id.bookingContractTextView);
        bookingAddressImageView = rootView.findViewById(R.id.bookingAddressImageView);
        bookingAddressTextView = rootView.findViewById(R.id.bookingAddressTextView);
        dateTimeSeparatorView = rootView.findViewById(R.id.dateTimeSeparatorView);
        bookingDateTimeTitleTextView = rootView.findViewById(R.id.bookingDateTimeTitleTextView);
        bookingDateTimeRecyclerView = rootView.findViewById(R.id.bookingDateTimeRecyclerView);
        bookingDateTimeButton = rootView.findViewById(R.id.bookingDateTimeButton);
        serviceProvidersSeparatorView = rootView.findViewById(R.id.serviceProvidersSeparatorView);
        bookingServiceProvidersTitleTextView = rootView.findViewById(R.id.bookingServiceProvidersTitleTextView);
        bookingServiceProvidersTextView = rootView.findViewById(R.id.bookingServiceProvidersTextView);
        favoriteServiceProviderCheckBox = rootView.findViewById(R.id.favoriteServiceProviderCheckBox);
        favoriteServiceProviderInfoButton = rootView.findViewById(R.id.favoriteServiceProviderInfoButton);
        bookingPaymentTitleTextView = rootView.findViewById(R.id.bookingPaymentTitleTextView);
        paymentSmallSeparatorView = rootView.findViewById(R.id.paymentSmallSeparatorView);
        bookingServiceTitleTextView = rootView.findViewById(R.id.bookingServiceTitleTextView);
        bookingServicePriceTextView = rootView.findViewById(R.id.bookingServicePriceTextView);
        bookingCleaningToolsTextView = rootView.findViewById(R.id.bookingCleaningToolsTextView);
        bookingCleaningToolsPriceTextView = rootView.findViewById(R.id.bookingCleaningToolsPriceTextView);
        bookingPromoCodeTextView = rootView.findViewById(R.id.bookingPromoCodeTextView);
        bookingPromoCodePriceTextView = rootView.findViewById(R.id.bookingPromoCodePriceTextView);
        bookingVatPercentTextView = rootView.findViewById(R.id.bookingVatPercentTextView);
        bookingVatPriceTextView = rootView.findViewById(R.id.bookingVatPriceTextView);
        contractPriceSeparatorView = rootView.findViewById(R.id.contractPriceSeparatorView);
        contractPriceTitleTextView = rootView.findViewById(R.id.contractPriceTitleTextView);
        contractPriceTextView = rootView.findViewById(R.id.contractPriceTextView);
        contractPriceAmountTextView = rootView.findViewById(R.id.contractPriceAmountTextView);
        contractPriceServiceFeeInfoButton = rootView.findViewById(R.id.contractPriceServiceFeeInfoButton);
        bookingPriceTextView = rootView.findViewById(R.id.bookingPriceTextView);
        rateSeparator = rootView.findViewById(R.id.rateSeparator);
        rateButton = rootView.findViewById(R.id.rateButton);
        rescheduleButton = rootView.findViewById(R.id.rescheduleButton);
        bookAVisitButton = rootView.findViewById(R.id.bookAVisitButton);
        bookingReportIssueTextView = rootView.findViewById(R.id.bookingReportIssueTextView);
        bookingCancelServiceTextView = rootView.findViewById(R.id.bookingCancelServiceTextView);
    }

    /**
     * Narrows the View return type that ViewBinding declares to NestedScrollView, a covariant
     * return that Java allows.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent drops the root's layout_ attributes until the view is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the scroll root; with true, inflate would return the
        // parent and bind's cast would fail.
        View root = inflater.inflate(R.layout.fragment_booking_details, parent, false);
        // A true flag needs a non-null parent to call addView on.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookingDetailsBinding bind(@NonNull View rootView) {
        // The layout root must be a NestedScrollView, or the cast throws ClassCastException.
        return new FragmentBookingDetailsBinding((NestedScrollView) rootView);
    }
}
