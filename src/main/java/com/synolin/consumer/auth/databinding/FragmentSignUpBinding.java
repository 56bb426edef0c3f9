/*
 * Holds typed references to the registration screen's views. These are the name, email and phone
 * inputs with their layouts, the country picker, the sign-up button, and the terms and policy
 * texts. inflate builds R.layout.fragment_sign_up and hands its root to bind, which finds fourteen
 * children by id in a fixed order. The first id that finds nothing ends the search with an
 * exception naming it. When all are found, bind casts the root to ConstraintLayout and passes it
 * as both rootView and parentLayout.
 */
package com.synolin.consumer.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.synolin.consumer.R;

/** Binds res/layout/fragment_sign_up.xml: the names, email and phone number of a new account, and the legal links. */
public final class FragmentSignUpBinding implements ViewBinding {

    /** Root container of the registration layout. 注册布局的根容器。 */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Every view reference is final and non-null, so each inflated layout needs its own binding
     * instance.
     */
    @NonNull
    public final AppCompatTextView andTextView;

    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * The first name, last name, email and phone number inputs each come as an edit text plus its
     * TextInputLayout. Each layout is a separate field, found by its own id.
     */
    @NonNull
    public final TextInputEditText firstNameEditText;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final AppCompatTextView infoTextView;

    @NonNull
    public final TextInputEditText lastNameEditText;

    @NonNull
    public final TextInputLayout lastNameLayout;

    /**
     * bind sets this to the root view itself, so it is the same object as rootView; it is never
     * looked up among the children.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextInputEditText phoneNumberEditText;

    @NonNull
    public final TextInputLayout phoneNumberLayout;

    /**
     * policyButton and termsButton are AppCompatTextViews, not buttons, and nothing in this class
     * sets a click listener on them.
     */
    @NonNull
    public final AppCompatTextView policyButton;

    /**
     * Its type is unique among the constructor parameters, as is the picker's, so neither can be
     * swapped with another view without a compile error.
     */
    @NonNull
    public final AppCompatButton signUpButton;

    @NonNull
    public final AppCompatTextView termsButton;

    /**
     * Parameters follow field declaration order. Several share a type: four TextInputEditTexts,
     * four TextInputLayouts, four AppCompatTextViews and two ConstraintLayouts. Passing, for
     * example, the email and phone number inputs in swapped positions compiles without error and wires
     * the wrong fields.
     */
    public FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView andTextView,
                               @NonNull CountryCodePicker countryCodePicker,
                               @NonNull TextInputEditText emailEditText,
                               @NonNull TextInputLayout emailLayout,
                               @NonNull TextInputEditText firstNameEditText,
                               @NonNull TextInputLayout firstNameLayout,
                               @NonNull AppCompatTextView infoTextView,
                               @NonNull TextInputEditText lastNameEditText,
                               @NonNull TextInputLayout lastNameLayout,
                               @NonNull ConstraintLayout parentLayout,
                               @NonNull TextInputEditText phoneNumberEditText,
                               @NonNull TextInputLayout phoneNumberLayout,
                               @NonNull AppCompatTextView policyButton,
                               @NonNull AppCompatButton signUpButton,
                               @NonNull AppCompatTextView termsButton) {
        // Each field takes the parameter of the same name; no view is checked or looked up here.
        this.rootView = rootView;
        this.andTextView = andTextView;
        this.countryCodePicker = countryCodePicker;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.firstNameEditText = firstNameEditText;
        this.firstNameLayout = firstNameLayout;
        this.infoTextView = infoTextView;
        this.lastNameEditText = lastNameEditText;
        this.lastNameLayout = lastNameLayout;
        this.parentLayout = parentLayout;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberLayout = phoneNumberLayout;
        this.policyButton = policyButton;
        this.signUpButton = signUpButton;
        this.termsButton = termsButton;
    }

    /**
     * Returns the registration root, the layout's parentLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root itself, which bind
        // needs. When attachToParent is true, the root is then added to parent, so parent must not
        // be null.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View rootView) {
        // This holds the id of the view being searched for. Because it is set before each search,
        // a break leaves it on the first missing view.
        int id;
        missingId: {
            id = R.id.andTextView;
            // Searches cover only the children of rootView and stop at the first null. For
            // example, with emailLayout absent, andTextView, countryCodePicker and emailEditText
            // are found, id is R.id.emailLayout at the break, and the ten later lookups are
            // skipped.
            AppCompatTextView andTextView = ViewBindings.findChildViewById(rootView, id);
            if (andTextView == null) {
                break missingId;
            }

            id = R.id.countryCodePicker;
            CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.firstNameEditText;
            TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.firstNameLayout;
            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.lastNameEditText;
            TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }

            id = R.id.lastNameLayout;
            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.phoneNumberLayout;
            TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberLayout == null) {
                break missingId;
            }

            id = R.id.policyButton;
            AppCompatTextView policyButton = ViewBindings.findChildViewById(rootView, id);
            if (policyButton == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.termsButton;
            AppCompatTextView termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
            // binding exists.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            // The root appears twice, first and eleventh, as rootView and parentLayout. The rest
            // follow the constructor's order, which here equals the field order.
            return new FragmentSignUpBinding((ConstraintLayout) rootView, andTextView, countryCodePicker, emailEditText, emailLayout, firstNameEditText, firstNameLayout, infoTextView, lastNameEditText, lastNameLayout, parentLayout, phoneNumberEditText, phoneNumberLayout, policyButton, signUpButton, termsButton);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // resource name, and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
