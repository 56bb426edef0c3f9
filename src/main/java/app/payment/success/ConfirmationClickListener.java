/*
 * One click listener serves two buttons on the confirmation screen, and the constructor's int
 * chooses which one. Value 0 logs confirmation_done and navigates up. Any other value logs
 * confirmation_mybookings and switches the host activity to the bookings tab.
 */
package app.payment.success;

import android.view.View;

import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.payment.success.ConfirmationSuccessFragment;

import androidx.navigation.fragment.FragmentKt;
import com.synolin.consumer.MainActivity;
import com.synolin.consumer.R;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationClickListener implements View.OnClickListener {
    /**
     * 0 selects the close action, and every other value selects the bookings action.
     */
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
            // Throws at once if the fragment reference is null, before anything is tracked.
            Intrinsics.checkNotNullParameter(confirmationSuccessFragment, "this$0");
            // Each branch logs its event before navigating, so the event is recorded even if
            // navigation then fails.
            confirmationSuccessFragment.getTracker().trackEvent("confirmation_done", null);
            // close(): the confirmation leaves for the screen under it.
            FragmentKt.findNavController(confirmationSuccessFragment).navigateUp();
        } else {
            BaseBindingFragment confirmationSuccessFragment = this.fragment;
            int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(confirmationSuccessFragment, "this$0");
            // The event name differs from the close branch, which lets analytics tell the two
            // buttons apart.
            confirmationSuccessFragment.getTracker().trackEvent("confirmation_mybookings", null);
            // bookingsNavigation: the bookings tab.
            ((MainActivity) confirmationSuccessFragment.requireActivity()).selectTab(R.id.main_bookings_nav_graph);
        }
    }
}
