/*
 * Binds one saved-card row with its vendor text, last-digits text and radio button. Each inflate
 * overload builds the row and passes it to bind, which casts the root; the private constructor
 * then finds the three children by id once. The binding sets no text or checked state.
 */
package com.synolin.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/list_item_selectable_payment_card.xml: a saved card to pay a top-up with: vendor, last digits and its radio button.
 */
public final class ListItemSelectablePaymentCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView cardVendorTextView;
    @NonNull
    public final AppCompatTextView cardLastDigitsTextView;
    /**
     * Each inflated row holds its own radio button, and nothing here links the buttons of
     * different rows, so keeping a single card checked across the list falls outside this binding.
     */
    @NonNull
    public final AppCompatRadioButton cardRadioButton;

    /**
     * The two text views share a type, so swapping their ids would compile but show vendor and
     * digits in each other's places.
     */
    private ListItemSelectablePaymentCardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        cardVendorTextView = rootView.findViewById(R.id.cardVendorTextView);
        cardLastDigitsTextView = rootView.findViewById(R.id.cardLastDigitsTextView);
        cardRadioButton = rootView.findViewById(R.id.cardRadioButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSelectablePaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the row's layout_ attributes unapplied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSelectablePaymentCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row root, not the parent, ready for bind's cast.
        View root = inflater.inflate(R.layout.list_item_selectable_payment_card, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSelectablePaymentCardBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new ListItemSelectablePaymentCardBinding((ConstraintLayout) rootView);
    }
}
