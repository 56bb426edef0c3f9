/*
 * Holds direct references to the views of an inflated info modal layout so callers reach them
 * without repeated lookups. The static inflate method builds the view tree, optionally attaches it
 * to a parent, then finds three child views by id and wraps them with the root in one immutable
 * binding, whose getRoot returns that root.
 */
package com.synolin.consumer.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/view_info_modal.xml: the info sheet's title, text and close button. */
public final class ViewInfoModalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatButton button;

    /**
     * Arguments run button, firstText, secondText, rootLayout, an order that differs from the
     * field order, so positional callers must follow this signature.
     */
    public ViewInfoModalBinding(@NonNull AppCompatButton button, @NonNull AppCompatTextView firstText,
                              @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewInfoModalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterward keeps the returned view equal to the
        // layout's own root, which the ConstraintLayout cast below relies on.
        View root = inflater.inflate(R.layout.view_info_modal, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null here.
            parent.addView(root);
        }
        // Each lookup result is passed on as is, so the layout must hold these ids with matching
        // widget types and a ConstraintLayout root.
        return new ViewInfoModalBinding(root.findViewById(R.id.button), root.findViewById(R.id.firstText),
                root.findViewById(R.id.secondText), (ConstraintLayout) root);
    }
}
