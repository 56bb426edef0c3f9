package app.payment.success;

import android.view.View;

import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment;

import op.j_2;

/**
 * One class serves two buttons. which 0 logs "confirmation_done" and closes. Any other value logs
 * "confirmation_mybookings" and triggers bookings navigation.
 */
public final class ConfirmationClickListener implements View.OnClickListener {
    public final int which;
    public final ConfirmationSuccessFragment fragment;

    public ConfirmationClickListener(ConfirmationSuccessFragment confirmationSuccessFragment, int i) {
        this.which = i;
        this.fragment = confirmationSuccessFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i == 0) {
            BaseBindingFragment confirmationSuccessFragment = this.fragment;
            int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
            j_2.g(confirmationSuccessFragment, "this$0");
            confirmationSuccessFragment.getTracker().trackEvent("confirmation_done", null);
            confirmationSuccessFragment.getViewModel().close();
        } else {
            BaseBindingFragment confirmationSuccessFragment = this.fragment;
            int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
            j_2.g(confirmationSuccessFragment, "this$0");
            confirmationSuccessFragment.getTracker().trackEvent("confirmation_mybookings", null);
            // The value set is always null.
            confirmationSuccessFragment.getFormViewModel().bookingsNavigation.setValue(null);
        }
    }
}
