/*
 * Handles clicks on profile menu entries, with the behavior chosen by an action code stored at
 * construction. Each case records an analytics event through the fragment's tracker and then opens
 * a screen or starts an action. Codes 0 to 4 have their own case, and any other value opens help.
 * The fragment supplies the tracker, navigator, view model and activity that the branches use.
 */
package app.profile.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.synolin.consumer.profile.ProfileFragment;
import com.moengage.cards.ui.CardActivity;

import app.ui.base.BaseBindingFragment;
import app.connectivity.AppNavigator;

public final class ProfileMenuListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileMenuListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_inbox", null);
                AppNavigator navigator = profile.getNavigator();
                Activity activity = profile.requireActivity();
                // The result of getClass is discarded; the call throws NullPointerException if
                // navigator is null, which happens before the activity starts.
                navigator.getClass();
                // The inbox opens as CardActivity through an explicit Intent from the host
                // activity, not through a navigator method.
                activity.startActivity(new Intent(activity, CardActivity.class));
                return;
            }
            case 1: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_edit", null);
                profile.openEditProfile();
                return;
            }
            case 2: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_share_refer", null);
                profile.getTracker().trackCustomEvent("share", null);
                // Both events are tracked first, then flushEvents runs, and only after that does
                // shareReferralCode start, so the flush covers both events.
                profile.getTracker().flushEvents();
                profile.shareReferralCode();
                return;
            }
            case 3: {
                BaseBindingFragment host = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                host.getTracker().trackCustomEvent("profile_addresses", null);
                host.getNavigator().openAddresses();
                return;
            }
            case 4: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_payments", null);
                // Payments receive the customer ID read from the view model at the moment of the
                // click.
                profile.getNavigator().openPayments(profile.getViewModel().getCustomerId());
                return;
            }
            default: {
                BaseBindingFragment host = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                host.getTracker().trackCustomEvent("profile_help", null);
                host.getNavigator().openHelp();
                return;
            }
        }
    }
}
