/*
 * Gives the report-issue category screen its one list, a RecyclerView found by id under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which casts the root and
 * lets the constructor look the list up once.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_issue_section.xml: the report-issue categories
 */
public final class FragmentIssueSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView issuesRecyclerView;

    private FragmentIssueSectionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        issuesRecyclerView = rootView.findViewById(R.id.issuesRecyclerView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIssueSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIssueSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_issue_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIssueSectionBinding bind(@NonNull View rootView) {
        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new FragmentIssueSectionBinding((ConstraintLayout) rootView);
    }
}
