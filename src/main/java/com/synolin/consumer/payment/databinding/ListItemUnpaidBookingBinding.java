/*
 * Holds the root and four text views of R.layout.list_item_unpaid_booking. bind finds the four
 * texts by their ids and passes them, with the root cast to ConstraintLayout, to the public
 * constructor, which stores them unchanged; inflate builds the row first and then calls bind. The
 * public constructor also lets a caller build a binding from views it already holds.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binding for a ConstraintLayout holding four text views.
 */
public final class ListItemUnpaidBookingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * All four texts share a type, so only argument order decides firstText through fourthText:
     * binding_receiverName, binding_streetAddress, binding_flatHNo, binding_city.
     */
    public ListItemUnpaidBookingBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatTextView binding_receiverName, @NonNull final AppCompatTextView binding_streetAddress, @NonNull final AppCompatTextView binding_flatHNo, @NonNull final AppCompatTextView binding_city)
    {
        this.rootLayout = view;
        this.firstText = binding_receiverName;
        this.secondText = binding_streetAddress;
        this.thirdText = binding_flatHNo;
        this.fourthText = binding_city;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        // Same object as the public rootLayout field, widened to View.
        return this.rootLayout;
    }

    @NonNull
    public static ListItemUnpaidBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only the three-argument form exists; the row is inflated unattached so its own root
        // comes back, and parent, if given, supplies its layout params.
        View root = inflater.inflate(R.layout.list_item_unpaid_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemUnpaidBookingBinding bind(@NonNull View rootView) {
        // The four lookups run left to right as firstText, secondText, thirdText and fourthText,
        // the order the constructor stores them in. All are AppCompatTextView, so a mismatched
        // order would compile and run without error, and a missing id passes null with no check.
        return new ListItemUnpaidBookingBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.firstText),
                rootView.findViewById(R.id.secondText),
                rootView.findViewById(R.id.thirdText),
                rootView.findViewById(R.id.fourthText));
    }
}
