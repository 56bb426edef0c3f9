/*
 * Holds the sixteen views of the registration form under one ConstraintLayout root: a header, a
 * country picker, first name, last name, email and password fields, an email label, a footer
 * container, a login label, a submit button and terms text. Each text field is a pair, a
 * TextInputEditText for the value and a TextInputLayout around it. The constructor takes the views
 * in the order the fields are declared and only assigns them. getRoot returns the root for
 * display.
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
 * UI binding for the registration form.
 * 注册表单的 UI 绑定。
 */
public final class RegisterFormBinding implements ViewBinding {

    /** Root container of the registration layout. 注册布局的根容器。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final CountryCodePicker countryPicker;

    /**
     * First and last name each have their own input and layout pair, so a message can be shown on
     * one field's layout while text is read from its input.
     */
    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final AppCompatTextView emailLabel;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * This is a second ConstraintLayout besides the root; the binding exposes it and every other
     * view as flat fields, so no lookup through the container is needed.
     */
    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final AppCompatTextView loginLabel;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatTextView termsText;

    /**
     * Sixteen parameters in declaration order, with four TextInputEditText, four TextInputLayout
     * and four AppCompatTextView among them. Swapping two arguments of the same type, such as
     * emailInput and passwordInput, still compiles without error.
     */
    public RegisterFormBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatTextView headerText,
                               @NonNull CountryCodePicker countryPicker,
                               @NonNull TextInputEditText firstNameInput,
                               @NonNull TextInputLayout firstNameLayout,
                               @NonNull TextInputEditText lastNameInput,
                               @NonNull TextInputLayout lastNameLayout,
                               @NonNull AppCompatTextView emailLabel,
                               @NonNull TextInputEditText emailInput,
                               @NonNull TextInputLayout emailLayout,
                               @NonNull ConstraintLayout footerContainer,
                               @NonNull TextInputEditText passwordInput,
                               @NonNull TextInputLayout passwordLayout,
                               @NonNull AppCompatTextView loginLabel,
                               @NonNull AppCompatButton submitButton,
                               @NonNull AppCompatTextView termsText) {
        // These are assignments only; the @NonNull marks are not checked at runtime, so a null
        // argument is stored and fails only when the field is first used.
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.countryPicker = countryPicker;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.footerContainer = footerContainer;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.loginLabel = loginLabel;
        this.submitButton = submitButton;
        this.termsText = termsText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns rootLayout as the View that ViewBinding requires.
        return rootLayout;
    }
}
