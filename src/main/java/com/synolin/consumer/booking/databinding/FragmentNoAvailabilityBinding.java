/*
 * Gives typed access to the no-availability screen. inflate builds the fragment_no_availability
 * tree and calls bind. bind looks up the button and the two texts by id and passes them, with the
 * root cast to ConstraintLayout, to the constructor.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_no_availability.xml: a button and two texts under a ConstraintLayout
 * root. All fields are final and set once by the constructor.
 */
public final class FragmentNoAvailabilityBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton noTimeSlotsButton;

    @NonNull
    public final AppCompatTextView noTimeSlotsInfo2TextView;

    @NonNull
    public final AppCompatTextView noTimeSlotsInfoTextView;

    /**
     * Takes the root first, then the button and the two texts. Both texts are AppCompatTextView,
     * so passing them in swapped order still compiles.
     */
    public FragmentNoAvailabilityBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton noTimeSlotsButton,
                              @NonNull AppCompatTextView noTimeSlotsInfo2TextView,
                              @NonNull AppCompatTextView noTimeSlotsInfoTextView) {
        this.rootView = rootView;
        this.noTimeSlotsButton = noTimeSlotsButton;
        this.noTimeSlotsInfo2TextView = noTimeSlotsInfo2TextView;
        this.noTimeSlotsInfoTextView = noTimeSlotsInfoTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    /**
     * Declared after getRoot but still final, so the constructor must assign it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Uses no parent and no attachment, so the root's layout params come from no parent and the
     * caller must add it to a view tree itself.
     */
    @NonNull
    public static FragmentNoAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here so the returned view is the layout's root; attachment, if
        // asked for, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_no_availability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoAvailabilityBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's parameter order, with noTimeSlotsInfo2TextView before
        // noTimeSlotsInfoTextView. The cast throws ClassCastException for a root that is not a
        // ConstraintLayout.
        return new FragmentNoAvailabilityBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.noTimeSlotsButton),
                rootView.findViewById(R.id.noTimeSlotsInfo2TextView),
                rootView.findViewById(R.id.noTimeSlotsInfoTextView));
    }
}
