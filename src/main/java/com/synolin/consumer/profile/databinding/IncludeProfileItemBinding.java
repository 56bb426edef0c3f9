/*
 * Wraps an already inflated profile row and is reached only through bind, which casts the given
 * view to FrameLayout. The private constructor then looks up the row's two children by id once.
 * The binding holds no other state, so a caller keeps one instance to reach the same views.
 */
package com.synolin.consumer.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/include_profile_item.xml: one profile row, its title inside the clickable actionView. */
public final class IncludeProfileItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout actionView;
    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Both lookups search under rootView, and each result is stored as returned, so an id missing
     * from the layout leaves its field null.
     */
    private IncludeProfileItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        actionView = rootView.findViewById(R.id.actionView);
        titleTextView = rootView.findViewById(R.id.titleTextView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeProfileItemBinding bind(@NonNull View rootView) {
        return new IncludeProfileItemBinding((FrameLayout) rootView);
    }
}
