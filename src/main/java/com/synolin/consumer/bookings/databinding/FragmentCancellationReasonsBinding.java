/*
 * Gives the cancellation-reasons screen typed access to its close button, reasons list and send
 * button. Either inflate overload builds the tree and passes it to bind, which casts the root and
 * lets the private constructor resolve the three children by id once. The binding attaches no
 * adapter or listeners; the screen holding it must add them.
 */
package com.synolin.consumer.bookings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_cancellation_reasons.xml: the reasons of a cancel: close, the reasons list (the last, Other, takes a text), Send
 */
public final class FragmentCancellationReasonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton cancellationReasonsCloseButton;
    @NonNull
    public final RecyclerView reasonsRecyclerView;
    @NonNull
    public final AppCompatButton cancellationReasonsSendButton;

    /**
     * The two buttons share a type, so a swapped id in these lookups would compile but wire the
     * wrong button.
     */
    private FragmentCancellationReasonsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        cancellationReasonsCloseButton = rootView.findViewById(R.id.cancellationReasonsCloseButton);
        reasonsRecyclerView = rootView.findViewById(R.id.reasonsRecyclerView);
        cancellationReasonsSendButton = rootView.findViewById(R.id.cancellationReasonsSendButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until it is placed in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the root itself, which bind needs for its cast.
        View root = inflater.inflate(R.layout.fragment_cancellation_reasons, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCancellationReasonsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new FragmentCancellationReasonsBinding((ConstraintLayout) rootView);
    }
}
