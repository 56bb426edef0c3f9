/*
 * Holds typed references to the sign-in screen's views. inflate builds R.layout.fragment_sign_in
 * and passes its root to bind. bind finds eight children by id in a fixed order and throws, naming
 * the first one it cannot find. Otherwise it builds the binding, using the root for both rootView
 * and parentLayout. The constructor's parameter order differs from the field order, so argument
 * lists must match the constructor, not the fields.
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

/** Binds res/layout/fragment_sign_in.xml: the country code picker, the phone number and the sign-in buttons. */
public final class FragmentSignInBinding implements ViewBinding {

    /** Root container of the layout. 布局的根容器。 */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View leftSeparator;

    @NonNull
    public final AppCompatTextView orTextView;

    /**
     * bind fills this with the same object as rootView, so the two fields are one view unless the
     * constructor is called directly with different layouts.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final View rightSeparator;

    /**
     * bind only finds the picker; nothing here links it to phoneNumberEditText.
     */
    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final TextInputEditText phoneNumberEditText;

    @NonNull
    public final TextInputLayout phoneNumberLayout;

    @NonNull
    public final AppCompatButton signInButton;

    @NonNull
    public final AppCompatButton signInFacebookButton;

    /**
     * Parameters arrive in a different order from the field declarations: the picker comes second
     * and the rightSeparator eighth. Callers must pass views in exactly this order, and swapping two
     * views of the same type (the two Views, the two ConstraintLayouts, or the two buttons) still
     * compiles.
     */
    public FragmentSignInBinding(@NonNull ConstraintLayout rootView,
                             @NonNull CountryCodePicker countryCodePicker,
                             @NonNull View leftSeparator,
                             @NonNull AppCompatTextView orTextView,
                             @NonNull ConstraintLayout parentLayout,
                             @NonNull TextInputEditText phoneNumberEditText,
                             @NonNull TextInputLayout phoneNumberLayout,
                             @NonNull View rightSeparator,
                             @NonNull AppCompatButton signInButton,
                             @NonNull AppCompatButton signInFacebookButton) {
        // Each field takes the parameter of the same name, so the differing parameter and field
        // orders cause no mismatch inside the constructor.
        this.rootView = rootView;
        this.countryCodePicker = countryCodePicker;
        this.leftSeparator = leftSeparator;
        this.orTextView = orTextView;
        this.parentLayout = parentLayout;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberLayout = phoneNumberLayout;
        this.rightSeparator = rightSeparator;
        this.signInButton = signInButton;
        this.signInFacebookButton = signInFacebookButton;
    }

    /**
     * Returns the root passed to the constructor, the layout's parentLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself for bind. The
        // optional add to parent follows, and that path needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Each step sets id before searching, so a break leaves id naming the missing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.countryCodePicker;
            // Lookups stop at the first null. For example, if orTextView is absent,
            // countryCodePicker and leftSeparator are found, the search for phoneNumberEditText
            // never runs, and the message names orTextView.
            CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            id = R.id.leftSeparator;
            View leftSeparator = ViewBindings.findChildViewById(rootView, id);
            if (leftSeparator == null) {
                break missingId;
            }

            id = R.id.orTextView;
            AppCompatTextView orTextView = ViewBindings.findChildViewById(rootView, id);
            if (orTextView == null) {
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

            id = R.id.rightSeparator;
            View rightSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rightSeparator == null) {
                break missingId;
            }

            id = R.id.signInButton;
            AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.signInFacebookButton;
            AppCompatButton signInFacebookButton = ViewBindings.findChildViewById(rootView, id);
            if (signInFacebookButton == null) {
                break missingId;
            }

            // parentLayout is not searched for, because findChildViewById checks only the children
            // of rootView. The root is taken by a cast instead, which throws ClassCastException if
            // it is not a ConstraintLayout.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            // The root goes in twice, as rootView and parentLayout. The picker goes second,
            // matching the constructor rather than the field order.
            return new FragmentSignInBinding((ConstraintLayout) rootView, countryCodePicker, leftSeparator, orTextView, parentLayout, phoneNumberEditText, phoneNumberLayout, rightSeparator, signInButton, signInFacebookButton);
        }
        // getResourceName turns the stored id into a readable resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
