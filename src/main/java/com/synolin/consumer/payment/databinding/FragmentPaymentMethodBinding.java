/*
 * Holds typed references to the views of R.layout.fragment_payment_method. bind looks up five
 * children by id and passes them, with the root cast to ConstraintLayout, to the public
 * constructor, which only stores them; inflate builds the tree first and then calls bind. Because
 * the constructor is public, a caller can also assemble a binding from views it already holds,
 * with no id lookup at all.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * Binding for a list screen with a title, a RecyclerView, an EmptyStateView, a message text and an
 * action button.
 */
public final class FragmentPaymentMethodBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Arguments follow field order. binding_emptyText becomes messageView, a separate view from
     * emptyState.
     */
    public FragmentPaymentMethodBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatTextView binding_title, @NonNull final RecyclerView binding_list, @NonNull final EmptyStateView binding_empty, @NonNull final AppCompatTextView binding_emptyText, @NonNull final AppCompatButton binding_actionBtn)
    {
        this.rootLayout = view;
        this.titleView = binding_title;
        this.listView = binding_list;
        this.emptyState = binding_empty;
        this.messageView = binding_emptyText;
        this.actionButton = binding_actionBtn;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        // rootLayout is public too, so this returns the same object as that field, only widened to
        // View.
        return this.rootLayout;
    }

    @NonNull
    public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // There is no one-argument inflate here, so a caller without a parent passes null and
        // false; attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
        // The lookups are evaluated left to right in the order of the constructor's parameters,
        // and each result is cast to its parameter's type, so a view of another class under one of
        // these ids throws ClassCastException. A missing id passes null into a @NonNull parameter
        // with no check.
        return new FragmentPaymentMethodBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.titleView),
                rootView.findViewById(R.id.listView),
                rootView.findViewById(R.id.emptyState),
                rootView.findViewById(R.id.messageView),
                rootView.findViewById(R.id.actionButton));
    }
}
