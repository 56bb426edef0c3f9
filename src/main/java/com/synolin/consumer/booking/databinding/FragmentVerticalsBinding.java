/*
 * Gives a screen typed access to the verticals layout's greeting text and list. Both inflate and
 * bind end in the private constructor, which looks each child up once by id under the root; no
 * lookup happens again later.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/fragment_verticals.xml: the greeting line and the list of verticals. */
public final class FragmentVerticalsBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView addressTextView;

    @NonNull
    public final RecyclerView verticalsRecyclerView;

    private FragmentVerticalsBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        addressTextView = rootView.findViewById(R.id.addressTextView);
        verticalsRecyclerView = rootView.findViewById(R.id.verticalsRecyclerView);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerticalsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching here would make
        // inflate return the parent rather than the root that bind must cast.
        View root = inflater.inflate(R.layout.fragment_verticals, parent, false);
        // A true flag needs a non-null parent, or addView cannot be called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerticalsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a NestedScrollView.
        return new FragmentVerticalsBinding((NestedScrollView) rootView);
    }
}
