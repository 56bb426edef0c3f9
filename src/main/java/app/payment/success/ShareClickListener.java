/*
 * One click listener serves two buttons on the confirmation screen, and the constructor's int
 * selects the branch. Branch 0 builds a referral message from a localized template and the user's
 * promo code, then passes it to shareChat with two string resources. Every other value logs an
 * event, navigates up, and asks the activity to open its verticals or home screen 300 ms later on
 * the main thread.
 */
package app.payment.success;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.common.ViewExtensionsKt;
import app.connectivity.PriceFormatter;
import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.R;
import com.synolin.consumer.payment.success.ConfirmationSuccessFragment;

import androidx.navigation.fragment.FragmentKt;
import app.common.ReferralShareText;
import app.common.ShareKt;
import com.synolin.consumer.MainActivity;
import kotlin.jvm.internal.Intrinsics;


public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing, and every other value selects the navigate-away action.
     */
    public final int which;
    public final ConfirmationSuccessFragment fragment;

    public ShareClickListener(ConfirmationSuccessFragment confirmationSuccessFragment, int i) {
        this.which = i;
        this.fragment = confirmationSuccessFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                ConfirmationSuccessFragment confirmationSuccessFragment = this.fragment;
                int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(confirmationSuccessFragment, "this$0");
                Context context = confirmationSuccessFragment.getContext();
                // With no context the fragment is not attached, so the click does nothing at all,
                // and no event is tracked either.
                if (context != null) {
                    confirmationSuccessFragment.getTracker().trackEvent("confirmation_share", null);
                    // The template is looked up by the key referral_code_share_message in the view
                    // model's config and then localized.
                    String localizedText = ViewExtensionsKt.getLocalizedText(confirmationSuccessFragment.getMainViewModel().getConfig().getLocalizedConfig("referral_code_share_message"));
                    String promoCode = confirmationSuccessFragment.getMainViewModel().getSessionState().getUserInfo().getUserPromoCode();
                    Intrinsics.checkNotNullParameter(localizedText, "promoTemplate");
                    // Both values must be non-null, or these checks throw before the message is
                    // formatted.
                    Intrinsics.checkNotNullParameter(promoCode, "promoCode");
                    // Note the argument order: the promo code comes first, then the template.
                    String message = ReferralShareText.formatter.format(promoCode, localizedText);
                    String string = confirmationSuccessFragment.getString(R.string.profile_share_sms_client_alert);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.profile_share_sms_client_alert)");
                    String positiveText = confirmationSuccessFragment.getString(R.string.default_positive_button_text);
                    Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.default_positive_button_text)");
                    // The alert text and the positive-button text are passed along with the
                    // message.
                    ShareKt.shareChat(context, message, string, positiveText);
                    return;
                }
                return;
            }
            default: {
                BaseBindingFragment confirmationSuccessFragment = this.fragment;
                int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(confirmationSuccessFragment, "this$0");
                confirmationSuccessFragment.getTracker().trackEvent("confirmation_another_service", null);
                // The activity is fetched before navigating up, so the delayed call below still
                // holds it even if the fragment detaches in the meantime.
                MainActivity activity = (MainActivity) confirmationSuccessFragment.requireActivity();
                FragmentKt.findNavController(confirmationSuccessFragment).navigateUp();
                // The method reference binds the activity captured above, and the call runs 300 ms
                // after navigateUp has been issued.
                new Handler(Looper.getMainLooper()).postDelayed(activity::openVerticalsOrHome, 300L);
                return;
            }
        }
    }
}
