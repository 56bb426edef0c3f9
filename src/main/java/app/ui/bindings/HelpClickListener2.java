/*
 * Handles help-screen clicks for the action code fixed at construction. Action 0 logs a
 * report-issue event, then either warns about a missing email, opens the report-issue screen with
 * the latest booking's id, or opens Freshchat conversations, depending on the user's email and a
 * config flag. Action 1 logs a chat event and opens conversations, and any other code passes a
 * delete-account action to the settings help opener.
 */
package app.ui.bindings;

import android.view.View;

import com.synolin.consumer.R;
import com.synolin.consumer.domain.model.bookings.HistoryBookingData;
import com.synolin.consumer.misc.help.HelpFragment;

import java.util.List;

import app.ui.base.Resource;
import kotlin.collections.CollectionsKt;
import com.freshchat.consumer.sdk.Freshchat;
import app.connectivity.AppNavigator;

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
                // An empty email blocks both report paths and only shows a snackbar; getEmail() is
                // dereferenced unchecked, so it must not be null here.
                if (this.fragment.getViewModel().getSessionState().getUserInfo().getEmail().length() == 0) {
                    this.fragment.showSnackbarRes(R.string.ticket_invalid_email_message);
                } else if (Boolean.parseBoolean(this.fragment.getViewModel().getConfig().getRawString("fresh_desk_self_service_enabled"))) {
                    AppNavigator navigator = this.fragment.getNavigator();
                    Resource resource = this.fragment.getViewModel().getLastBookingLiveData().getValue();
                    List bookings;
                    HistoryBookingData booking;
                    String bookingId;
                    // Any missing link sends an empty id: no resource, no data, an empty list
                    // (where firstOrNull returns null), or a booking without an id.
                    if (resource == null || (bookings = (List) resource.getData()) == null
                            || (booking = (HistoryBookingData) CollectionsKt.firstOrNull(bookings)) == null
                            || (bookingId = booking.getId()) == null) {
                        bookingId = "";
                    }
                    navigator.openReportIssue(bookingId);
                } else {
                    // With the flag off, the user reaches the same conversations screen as action
                    // 1, but the event is logged as a report-issue click.
                    Freshchat.showConversations(this.fragment.requireContext());
                }
                break;
            case 1:
                this.fragment.getAnalytics().logEvent("help_main_chat", null);
                Freshchat.showConversations(this.fragment.requireContext());
                break;
            default:
                this.fragment.getSettings().openHelp(new HelpFragment.DeleteAccountAction(this.fragment));
                break;
        }
    }
}
