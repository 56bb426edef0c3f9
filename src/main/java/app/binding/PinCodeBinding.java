package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * UI binding for the PIN code entry step.
 * PIN 验证码输入步骤的 UI 绑定。
 */
public final class PinCodeBinding implements ViewBinding {

    /** Root container for the verification step. 验证步骤的根容器。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton resendButton;

    @NonNull
    public final AppCompatTextView timerText;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final AppCompatButton verifyButton;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final TextInputLayout pinLayout;

    /**
     * The root and content container are both ConstraintLayouts, and the resend and verify buttons
     * are both AppCompatButtons. Argument order alone keeps them apart.
     */
    public PinCodeBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull AppCompatButton resendButton,
                          @NonNull AppCompatTextView timerText,
                          @NonNull ConstraintLayout contentContainer,
                          @NonNull AppCompatButton verifyButton,
                          @NonNull PinView pinView,
                          @NonNull TextInputLayout pinLayout) {
        this.rootLayout = rootLayout;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.contentContainer = contentContainer;
        this.verifyButton = verifyButton;
        this.pinView = pinView;
        this.pinLayout = pinLayout;
    }

    /**
     * Returns the outer root, not the content container.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
