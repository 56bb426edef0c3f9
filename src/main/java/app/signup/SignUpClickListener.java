package app.signup;

import android.view.View;

import com.synolin.consumer.auth.signup.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

import app.common.ViewExtensionsKt;

/**
 * Shared by two views. Action 0 logs a sign-up event and submits the form. Any other action logs the
 * terms event and opens the terms URL from remote config.
 */
public final class SignUpClickListener implements View.OnClickListener {
    public final int action;
    public final SignUpFragment fragment;

    public SignUpClickListener(SignUpFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Facebook sign-ups get their own event name. areEqual also accepts a null
                // provider, which logs the plain event.
                if (Intrinsics.areEqual(this.fragment.getArgs().getSignUpMethod(), "facebook")) {
                    this.fragment.getTracker().trackEvent("sign_up_FB", null);
                } else {
                    this.fragment.getTracker().trackEvent("sign_up", null);
                }
                this.fragment.submit();
                break;
            default:
                this.fragment.getTracker().trackEvent("sign_up_terms", null);
                this.fragment.getNavigator().openWebView(ViewExtensionsKt.getLocalizedText(this.fragment.getViewModel().getConfig().getTermsAndConditionsUrl()));
                break;
        }
    }
}
