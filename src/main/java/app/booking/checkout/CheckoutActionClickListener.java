/*
 * Routes clicks from checkout controls to a BookingCheckoutFragment, choosing the behavior by an
 * integer action code fixed at construction. Code 0 logs an analytics event and flips the
 * details-expanded flag in the checkout view model. Code 1 opens an info dialog about the service
 * fee. Any other code does nothing.
 */
package app.booking.checkout;

import android.view.View;

import app.connectivity.AppNavigator;
import app.connectivity.PriceFormatter;
import com.synolin.consumer.R;
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment;

public final class CheckoutActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Each instance serves one control, so the same class can back
     * several buttons with different codes.
     */
    public final int action;
    public final BookingCheckoutFragment fragment;

    public CheckoutActionClickListener(BookingCheckoutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    BookingCheckoutFragment fragment = this.fragment;
                    fragment.getTracker().trackEvent("checkout_booking_details", null);
                    CheckoutViewModel viewModel = fragment.getCheckoutViewModel();
                    Boolean value = viewModel.getDetailsExpanded().getValue();
                    // A LiveData that holds no value yet returns null, which counts as collapsed
                    // here, so the first click expands the section.
                    boolean expanded = value == null ? Boolean.FALSE : value;
                    // Toggles the booking details section
                    viewModel.getDetailsExpanded().setValue(!expanded);
                    return;
                }
            case 1:
                {
                    BookingCheckoutFragment fragment = this.fragment;
                    // The fee amount and its currency both come from the checkout summary in the
                    // fragment's arguments. They are formatted into one price string, which is
                    // then inserted into the localized info message.
                    String serviceFeeCostText = PriceFormatter.INSTANCE.formatPrice(fragment.getArgs().getCheckoutSummary().getServiceFee(), fragment.getArgs().getCheckoutSummary().getCurrency());
                    AppNavigator navigator = fragment.getNavigator();
                    String title = fragment.getString(R.string.checkout_service_fee);
                    String message = fragment.getString(R.string.checkout_service_fee_info, serviceFeeCostText);
                    navigator.showInfoDialog(title, message);
                    return;
                }
            default:
                {
                    // Dropped: no checkout control opens service details, and showServiceDetails,
                    // toDetailsArgs and the view model's booking exist nowhere.
                    return;
                }
        }
    }
}
