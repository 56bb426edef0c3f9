/*
 * Binds the CVV row's text field under a ConstraintLayout root. Either inflate overload builds the
 * row and passes it to bind, whose private constructor looks the field up once.
 */
package com.synolin.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.synolin.consumer.R;

/**
 * Binds res/layout/list_item_cvv.xml: the CVV field under the saved cards.
 */
public final class ListItemCvvBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The binding reads nothing from the field; its text is fetched from the view whenever it is
     * needed.
     */
    @NonNull
    public final TextInputEditText cvvCodeEditText;

    private ListItemCvvBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        cvvCodeEditText = rootView.findViewById(R.id.cvvCodeEditText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCvvBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's layout_ attributes are dropped until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCvvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row root itself, which bind then casts.
        View root = inflater.inflate(R.layout.list_item_cvv, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCvvBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new ListItemCvvBinding((ConstraintLayout) rootView);
    }
}
