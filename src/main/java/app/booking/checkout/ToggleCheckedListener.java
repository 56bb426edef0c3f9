/*
 * Serves as a shared checked-change listener for toggles on four fragment types. The integer
 * action decides which type the stored BaseBindingFragment is cast to. Each branch records an
 * analytics event or updates view model state from the new checked value. The last branch also
 * relabels the button and either reloads bookings or asks for calendar permissions.
 */
package app.booking.checkout;

import android.content.Context;
import android.widget.CompoundButton;

import app.common.ViewExtensionsKt;
import app.payment.success.ConfirmationSuccessViewModel;
import app.payment2.AddCardViewModel;
import app.ui.base.BaseBindingFragment;
import com.synolin.consumer.R;
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment;
import com.synolin.consumer.booking.visit.ScheduleVisitFragment;
import com.synolin.consumer.payment.card.AddCardFragment;
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment;
import app.common.AlertDialogs;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.Arrays;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Held as the base type and cast in each branch. The action code and the fragment type must
     * match, or the cast throws ClassCastException.
     */
    public final BaseBindingFragment fragment;

    public ToggleCheckedListener(BaseBindingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                {
                    BookingCheckoutFragment fragment = (BookingCheckoutFragment) this.fragment;
                    fragment.getTracker().trackEvent("checkout_terms", null);
                    CheckoutViewModel viewModel = fragment.getCheckoutViewModel();
                    // The flag is set directly and also posted to the termsAccepted LiveData.
                    // postValue delivers on the main thread later, so observers of that LiveData
                    // see the change after this callback has returned.
                    viewModel.setTermsChecked(isChecked);
                    viewModel.getTermsAccepted().postValue(isChecked);
                    return;
                }
            case 1:
                {
                    ScheduleVisitFragment fragment = (ScheduleVisitFragment) this.fragment;
                    fragment.getViewModel().setRecurring(isChecked);
                    // The same toggle drives both the recurring flag and which of two analytics
                    // events is sent: weekly when checked, single when unchecked.
                    if (isChecked) {
                        fragment.getTracker().trackEvent("Schedule_weekly", null);
                    } else {
                        fragment.getTracker().trackEvent("Schedule_single", null);
                    }
                    return;
                }
            case 2:
                {
                    AddCardFragment fragment = (AddCardFragment) this.fragment;
                    fragment.getTracker().trackEvent("add_card_terms", null);
                    AddCardViewModel viewModel = fragment.getViewModel();
                    viewModel.setTermsAccepted(isChecked);
                    // Validity is recomputed right after the terms flag changes, so the form's
                    // valid state reflects the new choice.
                    viewModel.updateFormValidity();
                    return;
                }
            default:
                {
                    ConfirmationSuccessFragment fragment = (ConfirmationSuccessFragment) this.fragment;
                    // The label is swapped on every change, including programmatic ones, so it
                    // always matches the checked state.
                    compoundButton.setText(isChecked ? R.string.calendar_event_remove_visit : R.string.calendar_event_add_visit);
                    // Only react to user presses, not to programmatic state changes
                    if (compoundButton.isPressed()) {
                        Context context = fragment.getContext();
                        // If the fragment has no Context, the permission check is skipped and the
                        // permission request path is taken instead.
                        if (context != null && ViewExtensionsKt.hasPermissions(context, AlertDialogs.INSTANCE.getCalendarPermissions())) {
                            fragment.getMainViewModel().loadFutureBookings();
                        } else {
                            // Arrays.copyOf passes a two-element array. Extra permission entries
                            // are cut off, and missing ones are padded with null.
                            EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.calendar_event_permission_title), 301,
                                    Arrays.copyOf(AlertDialogs.INSTANCE.getCalendarPermissions(), 2));
                        }
                    }
                    return;
                }
        }
    }
}
