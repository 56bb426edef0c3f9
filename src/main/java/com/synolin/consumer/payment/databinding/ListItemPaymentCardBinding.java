/*
 * Holds the root and two text views of R.layout.list_item_payment_card. bind finds the two texts
 * by id and passes them, with the root cast to RelativeLayout, to the public constructor, which
 * only stores them; inflate builds the row first and then calls bind.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binding for a RelativeLayout holding two text views.
 */
public final class ListItemPaymentCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView valueView;

    /**
     * binding_counsellorCharges becomes titleView and binding_totalPayable valueView. Both share a
     * type, so only argument order keeps them apart.
     */
    public ListItemPaymentCardBinding(@NonNull final RelativeLayout view, @NonNull final AppCompatTextView binding_counsellorCharges, @NonNull final AppCompatTextView binding_totalPayable)
    {
        this.rootLayout = view;
        this.titleView = binding_counsellorCharges;
        this.valueView = binding_totalPayable;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        // Returns the public rootLayout field, widened to View.
        return this.rootLayout;
    }

    @NonNull
    public static ListItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Only this three-argument inflate exists, so a parent and attach flag are chosen on each
        // call; attachToRoot stays false so the row's own root is returned, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_payment_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemPaymentCardBinding bind(@NonNull View rootView) {
        // The titleView lookup is passed first and the valueView lookup second, matching the
        // constructor's parameter order; both are AppCompatTextView, so swapping them would put
        // each text in the other's view with no error.
        return new ListItemPaymentCardBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.titleView),
                rootView.findViewById(R.id.valueView));
    }
}
