/*
 * Gives typed access to the checkout summary panel: a checkout button and seven text views for the
 * title, spNumber, the costs and VAT. inflate builds the panel from its layout and delegates to
 * bind. bind looks up each required child in a fixed order and throws on the first one missing.
 * separatorSummaryView and summaryBackgroundView must exist for bind to succeed, but they are not
 * kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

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

    /**
     * Every argument after checkoutButton is an AppCompatTextView, so only their position decides
     * which field each one fills.
     */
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

    @NonNull
    public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only provides layout params. addView then attaches
        // the root only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_checkout_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutSummaryBinding bind(@NonNull View rootView) {
        // id always holds the ID about to be looked up, so after any failed lookup it names the
        // missing view for the error below.
        int id = R.id.checkoutButton;
        // findChildViewById searches the root's children. A null result skips every nested if and
        // falls through to the throw.
        AppCompatButton checkoutButton = ViewBindings.findChildViewById(rootView, R.id.checkoutButton);
        if (checkoutButton != null) {
            id = R.id.rescheduleMessageTextView;
            AppCompatTextView rescheduleMessageTextView = ViewBindings.findChildViewById(rootView, R.id.rescheduleMessageTextView);
            if (rescheduleMessageTextView != null) {
                id = R.id.separatorSummaryView;
                // This view is checked only for presence; the lookup result is discarded.
                if (ViewBindings.findChildViewById(rootView, R.id.separatorSummaryView) != null) {
                    id = R.id.summaryBackgroundView;
                    if (ViewBindings.findChildViewById(rootView, R.id.summaryBackgroundView) != null) {
                        id = R.id.summaryCostPerHourTextView;
                        AppCompatTextView costPerHourTextView = ViewBindings.findChildViewById(rootView, R.id.summaryCostPerHourTextView);
                        if (costPerHourTextView != null) {
                            id = R.id.summaryFinalCostTextView;
                            AppCompatTextView finalCostTextView = ViewBindings.findChildViewById(rootView, R.id.summaryFinalCostTextView);
                            if (finalCostTextView != null) {
                                id = R.id.summarySpNumberTextView;
                                AppCompatTextView spNumberTextView = ViewBindings.findChildViewById(rootView, R.id.summarySpNumberTextView);
                                if (spNumberTextView != null) {
                                    id = R.id.summaryTitleTextView;
                                    AppCompatTextView summaryTitleTextView = ViewBindings.findChildViewById(rootView, R.id.summaryTitleTextView);
                                    if (summaryTitleTextView != null) {
                                        id = R.id.summaryTotalCostTextView;
                                        AppCompatTextView totalCostTextView = ViewBindings.findChildViewById(rootView, R.id.summaryTotalCostTextView);
                                        if (totalCostTextView != null) {
                                            id = R.id.summaryVatTextView;
                                            AppCompatTextView vatTextView = ViewBindings.findChildViewById(rootView, R.id.summaryVatTextView);
                                            if (vatTextView != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // cast requires the root to be a ConstraintLayout.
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
        // Worked case: checkoutButton and rescheduleMessageTextView are found but
        // separatorSummaryView is not. id was set to R.id.separatorSummaryView just before that
        // lookup, so getResourceName returns that view's full resource name.
        String name = rootView.getResources().getResourceName(id);
        // Throws with the view's name, so a layout without a required view fails at bind time
        // rather than when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
