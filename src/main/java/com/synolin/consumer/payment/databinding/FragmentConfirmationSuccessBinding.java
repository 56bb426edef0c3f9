/*
 * Wraps the inflated booking-confirmation view tree and keeps a typed reference to each child
 * view, so callers read fields instead of searching by id. Control runs from inflate, which builds
 * the tree from R.layout.fragment_confirmation_success, to bind, which casts the root to
 * NestedScrollView, to the private constructor, which looks up every child once by id. After that
 * the final fields and getRoot all point into that one inflated tree, and a new inflate gives a
 * new, separate set of views.
 */
package com.synolin.consumer.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_confirmation_success.xml: the booking's id, the terms accordion, add to calendar, the promo code to share and the buttons.
 */
public final class FragmentConfirmationSuccessBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot with its NestedScrollView type, so callers can scroll
     * it without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout confirmationHolderLayout;
    @NonNull
    public final AppCompatImageView verticalSuccessImageView;
    @NonNull
    public final AppCompatTextView bookingIdInfoTextView;
    @NonNull
    public final AppCompatTextView bookingIdTextView;
    @NonNull
    public final AppCompatTextView rescheduleInfoTextView;
    @NonNull
    public final AppCompatTextView flexiBookingTextView;
    @NonNull
    public final AppCompatTextView emailTextView;
    @NonNull
    public final RecyclerView accordionSummaryRecyclerView;
    @NonNull
    public final View addToCalendarSeparatorView;
    @NonNull
    public final AppCompatTextView addToCalendarTextView;
    @NonNull
    public final AppCompatCheckBox addToCalendarCheckBox;
    @NonNull
    public final AppCompatTextView promoCodeTextView;
    @NonNull
    public final AppCompatButton promoCodeShareButton;
    @NonNull
    public final AppCompatButton doneButton;
    @NonNull
    public final AppCompatButton myBookingsButton;
    @NonNull
    public final AppCompatButton bookAnotherServiceButton;

    private FragmentConfirmationSuccessBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        confirmationHolderLayout = rootView.findViewById(R.id.confirmationHolderLayout);
        verticalSuccessImageView = rootView.findViewById(R.id.verticalSuccessImageView);
        bookingIdInfoTextView = rootView.findViewById(R.id.bookingIdInfoTextView);
        bookingIdTextView = rootView.findViewById(R.id.bookingIdTextView);
        rescheduleInfoTextView = rootView.findViewById(R.id.rescheduleInfoTextView);
        flexiBookingTextView = rootView.findViewById(R.id.flexiBookingTextView);
        emailTextView = rootView.findViewById(R.id.emailTextView);
        accordionSummaryRecyclerView = rootView.findViewById(R.id.accordionSummaryRecyclerView);
        addToCalendarSeparatorView = rootView.findViewById(R.id.addToCalendarSeparatorView);
        addToCalendarTextView = rootView.findViewById(R.id.addToCalendarTextView);
        addToCalendarCheckBox = rootView.findViewById(R.id.addToCalendarCheckBox);
        promoCodeTextView = rootView.findViewById(R.id.promoCodeTextView);
        promoCodeShareButton = rootView.findViewById(R.id.promoCodeShareButton);
        doneButton = rootView.findViewById(R.id.doneButton);
        myBookingsButton = rootView.findViewById(R.id.myBookingsButton);
        bookAnotherServiceButton = rootView.findViewById(R.id.bookAnotherServiceButton);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // rather than parent, and parent only supplies layout params. The addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_confirmation_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmationSuccessBinding bind(@NonNull View rootView) {
        // The view passed in must be a NestedScrollView, or the cast throws ClassCastException
        // before any child lookup runs.
        return new FragmentConfirmationSuccessBinding((NestedScrollView) rootView);
    }
}
