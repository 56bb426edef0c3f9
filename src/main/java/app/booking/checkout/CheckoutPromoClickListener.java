/*
 * Handles two checkout buttons on a BookingCheckoutFragment. Action 0 logs the add-promo event and
 * opens the promo-code screen through the navigator. Every other action code starts payment by
 * calling payClicked.
 */
package app.booking.checkout;

import android.view.View;

import app.ui.base.BaseBindingFragment;
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment;

public final class CheckoutPromoClickListener implements View.OnClickListener {
    public final int action;
    public final BookingCheckoutFragment fragment;

    public CheckoutPromoClickListener(BookingCheckoutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                {
                    BaseBindingFragment fragment = this.fragment;
                    fragment.getTracker().trackEvent("checkout_addpromo", null);
                    fragment.getNavigator().openAddPromoCode();
                    return;
                }
            // Any code other than 0 lands here, so an unexpected value triggers payment instead of
            // being ignored.
            default:
                {
                    BookingCheckoutFragment fragment = this.fragment;
                    fragment.payClicked();
                    return;
                }
        }
    }
}
