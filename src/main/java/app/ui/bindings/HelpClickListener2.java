package app.ui.bindings;

import android.view.View;

import com.synolin.consumer.R;
import com.synolin.consumer.domain.model.bookings.HistoryBookingData;
import com.synolin.consumer.misc.help.HelpFragment;

import java.util.List;

import app.ui.base.Resource;
import lists.ListUtils;
import app.connectivity.AppNavigator;

/**
 * Action 0 reports an issue and action 1 opens support chat. Any other value shows the
 * delete-account dialog.
 */
public final class HelpClickListener2 implements View.OnClickListener {
    public final int action;
    public final HelpFragment fragment;

    public HelpClickListener2(HelpFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.getAnalytics().logEvent("help_main_report_issue", null);
                // Reporting needs a profile email. An empty one shows an error and opens nothing.
                if (this.fragment.getViewModel().getUserManager().getProfile().getEmail().length() == 0) {
                    this.fragment.showError(R.string.ticket_invalid_email_message);
                } else if (Boolean.parseBoolean(this.fragment.getViewModel().getRemoteConfig().getValue("fresh_desk_self_service_enabled"))) {
                    AppNavigator navigator = this.fragment.getNavigator();
                    Resource resource = this.fragment.getViewModel().bookings.getValue();
                    List bookings;
                    HistoryBookingData booking;
                    String bookingId;
                    // No resource, no data, no booking or no id all lead to an empty booking id
                    // instead of an exception.
                    if (resource == null || (bookings = (List) resource.data) == null
                            || (booking = (HistoryBookingData) ListUtils.elementOrNull(bookings)) == null
                            || (bookingId = booking.getBookingId()) == null) {
                        bookingId = "";
                    }
                    navigator.openReportIssue(bookingId);
                } else {
                    this.fragment.getNavigator().openSupportChat();
                }
                break;
            case 1:
                this.fragment.getAnalytics().logEvent("help_main_chat", null);
                this.fragment.getNavigator().openSupportChat();
                break;
            default:
                this.fragment.getDialogManager().show(new HelpFragment.DeleteAccountAction(this.fragment));
                break;
        }
    }
}
