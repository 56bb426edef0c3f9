/*
 * Handles two taps on the home screen, chosen by an action code fixed at construction. Code 0
 * opens the filters; any other code logs a schedule event and opens the schedule-visit screen with
 * false.
 */
package app.bookings.unrated;

import android.view.View;

import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.booking.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScheduleClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeScheduleClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so 1, 5 or -1 all take the schedule branch.
        switch (this.action) {
            case 0:
                {
                    HomeFragment homeFragment = this.fragment;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                    homeFragment.openFilters();
                    return;
                }
            default:
                {
                    BaseBindingFragment baseBindingFragment = this.fragment;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(baseBindingFragment, "this$0");
                    // The event is logged before navigation, so it is recorded even if opening the
                    // screen fails.
                    baseBindingFragment.getTracker().trackEvent("Booking_main_schedule", null);
                    baseBindingFragment.getNavigator().openScheduleVisit(false);
                    return;
                }
        }
    }
}
