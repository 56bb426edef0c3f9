/*
 * Holds final references to the address form's views, each handed to the constructor and kept
 * unchanged for the binding's life; callers read the fields directly and attach the layout through
 * getRoot. No view is looked up or checked here, so the caller must supply the right view for each
 * parameter.
 */
package com.synolin.consumer.address.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binds res/layout/fragment_address_details.xml (built by the address form's BindingInflater): street, building, unit and additional info, and the continue button. */
public final class FragmentAddressDetailsBinding implements ViewBinding {

    /**
     * The view getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Text entry and its TextInputLayout come in pairs, one pair per input: additional info,
     * building, street and unit number.
     */
    @NonNull
    public final TextInputEditText additionalInfoEditText;

    @NonNull
    public final TextInputLayout additionalInfoLayout;

    @NonNull
    public final AppCompatTextView addressDetailsTitleTextView;

    @NonNull
    public final TextInputEditText buildingEditText;

    @NonNull
    public final TextInputLayout buildingLayout;

    @NonNull
    public final AppCompatButton continueButton;

    /**
     * A second RelativeLayout, separate from rootView; getRoot never returns it.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final TextInputEditText streetEditText;

    @NonNull
    public final TextInputLayout streetLayout;

    @NonNull
    public final TextInputEditText unitNumberEditText;

    @NonNull
    public final TextInputLayout unitNumberLayout;

    public FragmentAddressDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText additionalInfoEditText,
            @NonNull TextInputLayout additionalInfoLayout,
            @NonNull AppCompatTextView addressDetailsTitleTextView,
            @NonNull TextInputEditText buildingEditText,
            @NonNull TextInputLayout buildingLayout,
            @NonNull AppCompatButton continueButton,
            @NonNull RelativeLayout parentLayout,
            @NonNull TextInputEditText streetEditText,
            @NonNull TextInputLayout streetLayout,
            @NonNull TextInputEditText unitNumberEditText,
            @NonNull TextInputLayout unitNumberLayout) {
        // Every field is final and set only here, so a binding never swaps a view later; a new
        // layout needs a new binding.
        this.rootView = rootView;
        this.additionalInfoEditText = additionalInfoEditText;
        this.additionalInfoLayout = additionalInfoLayout;
        this.addressDetailsTitleTextView = addressDetailsTitleTextView;
        this.buildingEditText = buildingEditText;
        this.buildingLayout = buildingLayout;
        this.continueButton = continueButton;
        this.parentLayout = parentLayout;
        this.streetEditText = streetEditText;
        this.streetLayout = streetLayout;
        this.unitNumberEditText = unitNumberEditText;
        this.unitNumberLayout = unitNumberLayout;
    }

    /**
     * getRoot satisfies ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        // Returns the RelativeLayout passed as rootView, not parentLayout.
        return rootView;
    }

}
