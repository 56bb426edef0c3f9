/*
 * Exposes the provider-count sheet's views as typed fields so a caller can wire its buttons and
 * update its counter texts. Each inflate overload creates the tree and passes its root to bind,
 * which finds all six children by id and hands them, together with the cast root, to the private
 * constructor. The fields are final and are never reassigned after construction.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/view_service_providers_modal.xml: the bottom sheet's provider counter. */
public final class ViewServiceProvidersModalBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatTextView spNumberTextView;
    @NonNull public final AppCompatImageButton spAddButton;
    @NonNull public final AppCompatImageButton spRemoveButton;
    @NonNull public final AppCompatTextView spMaxTextView;
    @NonNull public final AppCompatImageButton spModalCloseButton;
    @NonNull public final AppCompatButton spConfirmButton;

    /**
     * Parameters are matched by position. The two text views share a type, as do the three image
     * buttons, so a swapped pair in bind would compile but bind the wrong view.
     */
    private ViewServiceProvidersModalBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView spNumberTextView, @NonNull AppCompatImageButton spAddButton,
            @NonNull AppCompatImageButton spRemoveButton, @NonNull AppCompatTextView spMaxTextView,
            @NonNull AppCompatImageButton spModalCloseButton, @NonNull AppCompatButton spConfirmButton) {
        this.rootView = rootView;
        this.spNumberTextView = spNumberTextView;
        this.spAddButton = spAddButton;
        this.spRemoveButton = spRemoveButton;
        this.spMaxTextView = spMaxTextView;
        this.spModalCloseButton = spModalCloseButton;
        this.spConfirmButton = spConfirmButton;
    }

    /**
     * Covariant override: callers get the ConstraintLayout type without a cast.
     */
    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ViewServiceProvidersModalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until it is placed in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewServiceProvidersModalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root rather than the parent, which
        // bind needs for its cast.
        View root = inflater.inflate(R.layout.view_service_providers_modal, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewServiceProvidersModalBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ViewServiceProvidersModalBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.spNumberTextView), rootView.findViewById(R.id.spAddButton),
                rootView.findViewById(R.id.spRemoveButton), rootView.findViewById(R.id.spMaxTextView),
                rootView.findViewById(R.id.spModalCloseButton), rootView.findViewById(R.id.spConfirmButton));
    }
}
