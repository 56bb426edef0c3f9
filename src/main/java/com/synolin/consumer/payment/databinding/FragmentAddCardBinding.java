/*
 * Gives the add-card screen typed access to its views. bind looks up eighteen child views by id
 * under the root and hands them, after the cast root, to the public constructor, which only stores
 * them. Both inflate methods build the tree from the layout and go through bind. Because the
 * fields are public and final, callers read the views directly, and the references fixed at bind
 * time never change.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_add_card.xml: the card form (number, holder, expiry and CVV inputs,
 * each in its TextInputLayout), the terms box and the add button, under a ConstraintLayout root.
 */
public final class FragmentAddCardBinding implements ViewBinding {
    /**
     * The root is public as well as returned by getRoot, so callers can reach it with its
     * ConstraintLayout type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton addCardButton;

    @NonNull
    public final AppCompatCheckBox addCardTermsCheckBox;

    @NonNull
    public final AppCompatTextView addCardTermsTextView;

    @NonNull
    public final AppCompatTextView amountTextView;

    @NonNull
    public final View cardAlertSeparatorView;

    @NonNull
    public final TextInputEditText cardHolderEditText;

    @NonNull
    public final TextInputLayout cardHolderLayout;

    @NonNull
    public final AppCompatImageView cardMadaImageView;

    @NonNull
    public final TextInputEditText cardNumberEditText;

    @NonNull
    public final TextInputLayout cardNumberLayout;

    /**
     * Typed only as View, so any view class placed under this id in the layout fits.
     */
    @NonNull
    public final View checkBoxClickableView;

    @NonNull
    public final TextInputEditText cvvCodeEditText;

    @NonNull
    public final TextInputLayout cvvCodeLayout;

    @NonNull
    public final TextInputEditText expiryDateEditText;

    @NonNull
    public final TextInputLayout expiryDateLayout;

    /**
     * parentLayout is found by id like any child. findViewById also tests the root itself, so if
     * the root carried this id, both fields would hold the same view.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final AppCompatTextView postpaidAlertTextView;

    @NonNull
    public final AppCompatTextView postpaidDescriptionTextView;

    /**
     * Fields in the order of the layout ids' names, as generated bindings take them.
     */
    public FragmentAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton addCardButton, @NonNull AppCompatCheckBox addCardTermsCheckBox, @NonNull AppCompatTextView addCardTermsTextView, @NonNull AppCompatTextView amountTextView, @NonNull View cardAlertSeparatorView, @NonNull TextInputEditText cardHolderEditText, @NonNull TextInputLayout cardHolderLayout, @NonNull AppCompatImageView cardMadaImageView, @NonNull TextInputEditText cardNumberEditText, @NonNull TextInputLayout cardNumberLayout, @NonNull View checkBoxClickableView, @NonNull TextInputEditText cvvCodeEditText, @NonNull TextInputLayout cvvCodeLayout, @NonNull TextInputEditText expiryDateEditText, @NonNull TextInputLayout expiryDateLayout, @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView postpaidAlertTextView, @NonNull AppCompatTextView postpaidDescriptionTextView)
    {
        // Each argument lands in the field of the same name, so the parameter order must match
        // bind's argument list.
        this.rootView = rootView;
        this.addCardButton = addCardButton;
        this.addCardTermsCheckBox = addCardTermsCheckBox;
        this.addCardTermsTextView = addCardTermsTextView;
        this.amountTextView = amountTextView;
        this.cardAlertSeparatorView = cardAlertSeparatorView;
        this.cardHolderEditText = cardHolderEditText;
        this.cardHolderLayout = cardHolderLayout;
        this.cardMadaImageView = cardMadaImageView;
        this.cardNumberEditText = cardNumberEditText;
        this.cardNumberLayout = cardNumberLayout;
        this.checkBoxClickableView = checkBoxClickableView;
        this.cvvCodeEditText = cvvCodeEditText;
        this.cvvCodeLayout = cvvCodeLayout;
        this.expiryDateEditText = expiryDateEditText;
        this.expiryDateLayout = expiryDateLayout;
        this.parentLayout = parentLayout;
        this.postpaidAlertTextView = postpaidAlertTextView;
        this.postpaidDescriptionTextView = postpaidDescriptionTextView;
    }

    /**
     * Declared to return View rather than ConstraintLayout, so callers that need the typed root
     * use the public rootView field.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored and the view stays detached
        // until it is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is left to the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddCardBinding bind(@NonNull View rootView) {
        // Arguments are matched by position only, and many share a type. There are four
        // TextInputEditText, four TextInputLayout, four AppCompatTextView, two View and two
        // ConstraintLayout counting the root. So two swapped lookups still compile but bind the
        // wrong views, and a missing id passes null.
        return new FragmentAddCardBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.addCardButton),
                rootView.findViewById(R.id.addCardTermsCheckBox),
                rootView.findViewById(R.id.addCardTermsTextView),
                rootView.findViewById(R.id.amountTextView),
                rootView.findViewById(R.id.cardAlertSeparatorView),
                rootView.findViewById(R.id.cardHolderEditText),
                rootView.findViewById(R.id.cardHolderLayout),
                rootView.findViewById(R.id.cardMadaImageView),
                rootView.findViewById(R.id.cardNumberEditText),
                rootView.findViewById(R.id.cardNumberLayout),
                rootView.findViewById(R.id.checkBoxClickableView),
                rootView.findViewById(R.id.cvvCodeEditText),
                rootView.findViewById(R.id.cvvCodeLayout),
                rootView.findViewById(R.id.expiryDateEditText),
                rootView.findViewById(R.id.expiryDateLayout),
                rootView.findViewById(R.id.parentLayout),
                rootView.findViewById(R.id.postpaidAlertTextView),
                rootView.findViewById(R.id.postpaidDescriptionTextView));
    }
}
