package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form rooted at a ConstraintLayout with name, phone, email and password inputs,
 * each paired with its TextInputLayout.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final View divider;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final AppCompatTextView errorOne;

    @NonNull
    public final AppCompatTextView errorTwo;

    /**
     * All 19 arguments are stored by position, not by parameter name, so callers must pass views
     * in exactly this order. For example, binding_forgotPassword becomes confirmButton,
     * binding_emailLayout1 becomes nameLayout, binding_nameParent becomes innerLayout,
     * binding_passwordError becomes errorOne and binding_emailError becomes errorTwo.
     */
    public FormBinding(@NonNull final ConstraintLayout binding_view, @NonNull final AppCompatButton binding_forgotPassword, @NonNull final AppCompatCheckBox binding_checkBox, @NonNull final AppCompatTextView binding_notRegisteredText, @NonNull final AppCompatTextView binding_registerText, @NonNull final View binding_bottomDivider, @NonNull final TextInputEditText binding_email, @NonNull final TextInputLayout binding_emailLayout, @NonNull final AppCompatImageView binding_icon, @NonNull final TextInputEditText binding_password, @NonNull final TextInputLayout binding_passwordLayout, @NonNull final View binding_divider, @NonNull final TextInputEditText binding_phone, @NonNull final TextInputLayout binding_phoneLayout, @NonNull final TextInputEditText binding_name, @NonNull final TextInputLayout binding_emailLayout1, @NonNull final ConstraintLayout binding_nameParent, @NonNull final AppCompatTextView binding_passwordError, @NonNull final AppCompatTextView binding_emailError)
    {
        this.rootLayout = binding_view;
        this.confirmButton = binding_forgotPassword;
        this.agreeCheckBox = binding_checkBox;
        this.labelOne = binding_notRegisteredText;
        this.labelTwo = binding_registerText;
        this.divider = binding_bottomDivider;
        this.emailInput = binding_email;
        // emailLayout and nameLayout come from near-identically named parameters of the same type,
        // so swapping them still compiles.
        this.emailLayout = binding_emailLayout;
        this.iconView = binding_icon;
        this.passwordInput = binding_password;
        this.passwordLayout = binding_passwordLayout;
        this.divider2 = binding_divider;
        this.phoneInput = binding_phone;
        this.phoneLayout = binding_phoneLayout;
        this.nameInput = binding_name;
        this.nameLayout = binding_emailLayout1;
        this.innerLayout = binding_nameParent;
        this.errorOne = binding_passwordError;
        this.errorTwo = binding_emailError;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
