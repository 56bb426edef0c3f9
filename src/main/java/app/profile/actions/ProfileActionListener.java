/*
 * Sends clicks on profile screen actions to the fragment's tracker, settings and navigator, with
 * the behavior fixed by an action code given at construction. Codes 0 to 4 each have their own
 * case, and any other code falls through to opening support conversations. Some codes record a
 * named analytics event before acting, while others act without tracking.
 */
package app.profile.actions;

import android.view.View;

import com.synolin.consumer.profile.ProfileFragment;

import app.ui.base.BaseBindingFragment;
import app.connectivity.AppNavigator;

public final class ProfileActionListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileActionListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BaseBindingFragment host = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                // Code 0 records the language event and then calls navigateHome on the settings
                // object, not on the navigator.
                host.getTracker().trackCustomEvent("profile_language", null);
                host.getSettings().navigateHome();
                return;
            }
            case 1: {
                BaseBindingFragment host = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                host.getNavigator().openLegal();
                return;
            }
            // Codes 2 and 3 both open the profile with a PendingLogoutCheck built around this
            // fragment; they differ only in that code 2 first records the logout event.
            case 2: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_logout", null);
                profile.getSettings().openProfile(new PendingLogoutCheck(profile));
                return;
            }
            case 3: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getSettings().openProfile(new PendingLogoutCheck(profile));
                return;
            }
            case 4: {
                ProfileFragment profile = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                profile.getTracker().trackCustomEvent("profile_promocodes", null);
                // The customer ID is read from the view model at click time, so it is the current
                // value rather than one captured when the listener was created.
                profile.getNavigator().openPromoCodes(profile.getViewModel().getCustomerId());
                return;
            }
            default: {
                BaseBindingFragment host = this.fragment;
                int defaultIndex = ProfileFragment.DEFAULT_INDEX;
                host.getTracker().trackCustomEvent("profile_chat", null);
                host.getNavigator().openSupportConversations();
                return;
            }
        }
    }
}
