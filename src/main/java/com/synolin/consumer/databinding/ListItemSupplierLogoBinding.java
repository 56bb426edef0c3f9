/*
 * Wraps the supplier-logo list item, whose inflated root is itself the logo image, so the binding
 * holds one view under two names. inflate builds the view from the layout and hands it to bind,
 * which checks it for null and casts it; getRoot and supplierLogoImageView then return that same
 * AppCompatImageView.
 */
package com.synolin.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_supplier_logo.xml: one supplier's logo, the layout's root itself. */
public final class ListItemSupplierLogoBinding implements ViewBinding {

    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView supplierLogoImageView;

    private ListItemSupplierLogoBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView supplierLogoImageView) {
        this.rootView = rootView;
        this.supplierLogoImageView = supplierLogoImageView;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSupplierLogoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done below, and only on
        // request, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_supplier_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSupplierLogoBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatImageView supplierLogoImageView = (AppCompatImageView) rootView;
        return new ListItemSupplierLogoBinding((AppCompatImageView) rootView, supplierLogoImageView);
    }
}
