/*
 * Wraps one row laid out from R.layout.include_legal_item and gives typed access to its label and
 * button. It is reached either through inflate, which builds a new row and calls bind, or through
 * bind alone on a row already in a larger tree, as FragmentLegalBinding does for each of its two
 * rows.
 */
package com.synolin.consumer.profile.databinding;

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
 * Binds res/layout/include_legal_item.xml: one legal page's row in FragmentLegalBinding, its name and the row-sized button that opens it.
 */
public final class IncludeLegalItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView label;
    /**
     * Held as plain View, so a click listener can be set on it without knowing its exact class.
     */
    @NonNull
    public final View button;

    /**
     * Lookups stay inside this row's root, which is what lets two rows on one screen share the
     * label and button ids. A missing id leaves its field null with no check.
     */
    private IncludeLegalItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        label = rootView.findViewById(R.id.label);
        button = rootView.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLegalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLegalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the row's own root is returned; attachToParent true adds it to
        // parent by hand, which must then be non-null.
        View root = inflater.inflate(R.layout.include_legal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLegalItemBinding bind(@NonNull View rootView) {
        // A null argument passes the cast and then fails when the constructor calls findViewById
        // on it; a view of another class throws ClassCastException.
        return new IncludeLegalItemBinding((ConstraintLayout) rootView);
    }
}
