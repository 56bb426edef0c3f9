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

import op.j_2;

import util.CoroutineUtils;

/**
 * which 0 shares the user's promo code. Any other value closes the screen and starts another
 * service.
 */
public final class ShareClickListener implements View.OnClickListener {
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
                j_2.g(confirmationSuccessFragment, "this$0");
                Context context = confirmationSuccessFragment.getContext();
                // Without an attached context, the click does nothing at all, not even tracking.
                if (context != null) {
                    confirmationSuccessFragment.getTracker().trackEvent("confirmation_share", null);
                    PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
                    String localizedText = ViewExtensionsKt.getLocalizedText(confirmationSuccessFragment.getSession().getRemoteConfig().getValue("referral_code_share_message"));
                    String promoCode = confirmationSuccessFragment.getSession().getUserRepository().getUser().getPromoCode();
                    j_2.g(localizedText, "promoTemplate");
                    j_2.g(promoCode, "promoCode");
                    // The promo code is passed first and the remote-config template second.
                    String message = PriceFormatter.promoFormatter.format(promoCode, localizedText);
                    String string = confirmationSuccessFragment.getString(R.string.profile_share_sms_client_alert);
                    j_2.f(string, "getString(R.string.profile_share_sms_client_alert)");
                    String positiveText = confirmationSuccessFragment.getString(R.string.default_positive_button_text);
                    j_2.f(positiveText, "getString(R.string.default_positive_button_text)");
                    CoroutineUtils.showShareDialog(context, message, string, positiveText);
                    return;
                }
                return;
            }
            // Covers every which other than 0.
            default: {
                BaseBindingFragment confirmationSuccessFragment = this.fragment;
                int defaultIndex = ConfirmationSuccessFragment.DEFAULT_INDEX;
                j_2.g(confirmationSuccessFragment, "this$0");
                confirmationSuccessFragment.getTracker().trackEvent("confirmation_another_service", null);
                confirmationSuccessFragment.getViewModel().close();
                // The follow-up runs on the main thread 300 ms after close(), not at once. The
                // fragment stays referenced until then.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.a_2(11, confirmationSuccessFragment), 300L);
                return;
            }
        }
    }
}
