package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/**
 * Checkout summary views, either found in an inflated tree by bind or passed directly to the
 * constructor.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton checkoutButton;
    @NonNull
    public final AppCompatTextView rescheduleMessageTextView;
    @NonNull
    public final AppCompatTextView costPerHourTextView;
    @NonNull
    public final AppCompatTextView finalCostTextView;
    @NonNull
    public final AppCompatTextView spNumberTextView;
    @NonNull
    public final AppCompatTextView summaryTitleTextView;
    @NonNull
    public final AppCompatTextView totalCostTextView;
    @NonNull
    public final AppCompatTextView vatTextView;

    public CheckoutSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton checkoutButton,
            @NonNull AppCompatTextView rescheduleMessageTextView,
            @NonNull AppCompatTextView costPerHourTextView, @NonNull AppCompatTextView finalCostTextView,
            @NonNull AppCompatTextView spNumberTextView, @NonNull AppCompatTextView summaryTitleTextView,
            @NonNull AppCompatTextView totalCostTextView, @NonNull AppCompatTextView vatTextView) {
        this.rootView = rootView;
        this.checkoutButton = checkoutButton;
        this.rescheduleMessageTextView = rescheduleMessageTextView;
        this.costPerHourTextView = costPerHourTextView;
        this.finalCostTextView = finalCostTextView;
        this.spNumberTextView = spNumberTextView;
        this.summaryTitleTextView = summaryTitleTextView;
        this.totalCostTextView = totalCostTextView;
        this.vatTextView = vatTextView;
    }

    /**
     * Looks up each required child by id in a fixed order and returns a binding only when all ten
     * are found. The first miss ends the lookup with a NullPointerException naming that view.
     */
    @NonNull
    public static CheckoutSummaryBinding bind(@NonNull View rootView) {
        // id always holds the id just looked up. On failure it therefore names the first missing
        // view, not the last one checked.
        int id = R.ViewIds.checkoutButton;
        AppCompatButton checkoutButton = ViewBindings.findChildViewById(rootView, R.ViewIds.checkoutButton);
        if (checkoutButton != null) {
            id = R.ViewIds.rescheduleMessageTextView;
            AppCompatTextView rescheduleMessageTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.rescheduleMessageTextView);
            if (rescheduleMessageTextView != null) {
                // The separator and background views must exist but are not stored. Removing
                // either from the layout still makes bind throw.
                id = R.ViewIds.separatorSummaryView;
                if (ViewBindings.findChildViewById(rootView, R.ViewIds.separatorSummaryView) != null) {
                    id = R.ViewIds.summaryBackgroundView;
                    if (ViewBindings.findChildViewById(rootView, R.ViewIds.summaryBackgroundView) != null) {
                        id = R.ViewIds.summaryCostPerHourTextView;
                        AppCompatTextView costPerHourTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summaryCostPerHourTextView);
                        if (costPerHourTextView != null) {
                            id = R.ViewIds.summaryFinalCostTextView;
                            AppCompatTextView finalCostTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summaryFinalCostTextView);
                            if (finalCostTextView != null) {
                                id = R.ViewIds.summarySpNumberTextView;
                                AppCompatTextView spNumberTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summarySpNumberTextView);
                                if (spNumberTextView != null) {
                                    id = R.ViewIds.summaryTitleTextView;
                                    AppCompatTextView summaryTitleTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summaryTitleTextView);
                                    if (summaryTitleTextView != null) {
                                        id = R.ViewIds.summaryTotalCostTextView;
                                        AppCompatTextView totalCostTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summaryTotalCostTextView);
                                        if (totalCostTextView != null) {
                                            id = R.ViewIds.summaryVatTextView;
                                            AppCompatTextView vatTextView = ViewBindings.findChildViewById(rootView, R.ViewIds.summaryVatTextView);
                                            if (vatTextView != null) {
                                                // The cast throws ClassCastException if the root is
                                                // not a ConstraintLayout, even when every child was
                                                // found.
                                                return new CheckoutSummaryBinding((ConstraintLayout) rootView, checkoutButton,
                                                        rescheduleMessageTextView, costPerHourTextView, finalCostTextView,
                                                        spNumberTextView, summaryTitleTextView, totalCostTextView, vatTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
