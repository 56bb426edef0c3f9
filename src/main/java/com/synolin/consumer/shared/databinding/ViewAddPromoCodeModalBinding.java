/*
 * Creates the promo code sheet's binding, either by inflating view_add_promo_code_modal or by
 * wrapping an existing view. Both inflate overloads end in bind, which casts the root to
 * ConstraintLayout. The private constructor then looks up the close icon, message label, code
 * field and apply button once per binding.
 */
package com.synolin.consumer.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.synolin.consumer.R;

/**
 * Binds res/layout/view_add_promo_code_modal.xml: the promo code sheet: close, message, code field, apply.
 */
public final class ViewAddPromoCodeModalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView iconButton;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final TextInputEditText promoCodeEditText;
    @NonNull
    public final AppCompatButton button;

    /**
     * The lookups run once, here. If the tree under rootView is later changed, the fields still
     * point to the views found at construction.
     */
    private ViewAddPromoCodeModalBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        iconButton = rootView.findViewById(R.id.iconButton);
        label = rootView.findViewById(R.id.label);
        promoCodeEditText = rootView.findViewById(R.id.promoCodeEditText);
        button = rootView.findViewById(R.id.button);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddPromoCodeModalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ attributes are not resolved
        // against any parent, so the caller supplies layout params when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddPromoCodeModalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_add_promo_code_modal, parent, false);
        if (attachToParent) {
            // Only a true attachToParent reaches this line, and it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddPromoCodeModalBinding bind(@NonNull View rootView) {
        return new ViewAddPromoCodeModalBinding((ConstraintLayout) rootView);
    }
}
