package com.synolin.consumer.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputLayout;

/** Binds res/layout/fragment_verify.xml (built by VerifyBindingInflater): the SMS code field and the buttons that send the code again. */
public final class FragmentVerifyBinding implements ViewBinding {

    /** Root container for the verification step. 验证步骤的根容器。 */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton getCodeViaCallButton;

    @NonNull
    public final AppCompatTextView infoTextView;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final AppCompatButton sendAgainButton;

    @NonNull
    public final PinView verifyCodeEditText;

    @NonNull
    public final TextInputLayout verifyCodeLayout;

    /**
     * The root and parentLayout are both ConstraintLayouts (VerifyBindingInflater passes the root
     * for both), and the two send buttons are both AppCompatButtons. Argument order alone keeps them apart.
     */
    public FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AppCompatButton getCodeViaCallButton,
                          @NonNull AppCompatTextView infoTextView,
                          @NonNull ConstraintLayout parentLayout,
                          @NonNull AppCompatButton sendAgainButton,
                          @NonNull PinView verifyCodeEditText,
                          @NonNull TextInputLayout verifyCodeLayout) {
        this.rootView = rootView;
        this.getCodeViaCallButton = getCodeViaCallButton;
        this.infoTextView = infoTextView;
        this.parentLayout = parentLayout;
        this.sendAgainButton = sendAgainButton;
        this.verifyCodeEditText = verifyCodeEditText;
        this.verifyCodeLayout = verifyCodeLayout;
    }

    /**
     * Returns the root, the layout's parentLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
