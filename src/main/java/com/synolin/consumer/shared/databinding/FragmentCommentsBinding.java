/*
 * Inflates or wraps a layout whose ConstraintLayout root holds a list, an inner container, a text
 * field and a submit button. inflate creates the view tree, adds it to parent only on request,
 * then hands it to bind. bind looks up each child by id and passes the four views, with the cast
 * root, to the constructor.
 */
package com.synolin.consumer.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Holds the views of a layout with a list, a text input and a submit button. Every field is final,
 * so one instance always refers to the same set of views.
 */
public final class FragmentCommentsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Arguments are stored by position. rootLayout and container share a type, so swapping them
     * compiles and would make getRoot return the inner container.
     */
    public FragmentCommentsBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler,
                                @NonNull ConstraintLayout container, @NonNull AppCompatEditText input,
                                @NonNull AppCompatButton submitButton) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
        this.container = container;
        this.input = input;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer layout, not the inner container.
        return rootLayout;
    }

    @NonNull
    public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false, so parent, when given, only supplies layout params for
        // the root; attaching is done by hand below so that it can be skipped.
        View root = inflater.inflate(R.layout.fragment_comments, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout. The four
        // lookups are not null-checked before they reach the constructor.
        return new FragmentCommentsBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.recycler), rootView.findViewById(R.id.container),
                rootView.findViewById(R.id.input), rootView.findViewById(R.id.submitButton));
    }
}
