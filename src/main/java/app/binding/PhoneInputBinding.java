/*
 * Groups the views of the phone number entry step under one ConstraintLayout root: a country code
 * picker, a Material text field with its wrapping layout, two spacer views, a title, and continue
 * and skip buttons. The constructor only stores references, and getRoot returns the root so the
 * whole step can be shown as one view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * UI binding for the phone entry step.
 * 手机号输入步骤的 UI 绑定。
 */
public final class PhoneInputBinding implements ViewBinding {

    /** Root container of the layout. 布局的根容器。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final View separator;

    /**
     * The selected country code and the typed digits live in separate views, so any full number
     * has to be put together by the caller.
     */
    @NonNull
    public final CountryCodePicker countryCodePicker;

    /**
     * phoneInput is the editable field and phoneLayout is the TextInputLayout that wraps it; text
     * is read from the input, while hints and errors belong on the layout.
     */
    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final AppCompatButton skipButton;

    /**
     * Parameter order differs from field order: countryCodePicker comes second and separator comes
     * after phoneLayout, so match arguments by name when building an instance.
     */
    public PhoneInputBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull CountryCodePicker countryCodePicker,
                             @NonNull View divider,
                             @NonNull AppCompatTextView titleText,
                             @NonNull ConstraintLayout inputContainer,
                             @NonNull TextInputEditText phoneInput,
                             @NonNull TextInputLayout phoneLayout,
                             @NonNull View separator,
                             @NonNull AppCompatButton continueButton,
                             @NonNull AppCompatButton skipButton) {
        this.rootLayout = rootLayout;
        this.countryCodePicker = countryCodePicker;
        this.divider = divider;
        this.titleText = titleText;
        this.inputContainer = inputContainer;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.separator = separator;
        this.continueButton = continueButton;
        this.skipButton = skipButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
