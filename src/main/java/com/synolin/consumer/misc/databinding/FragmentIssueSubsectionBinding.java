/*
 * Binds a report-issue category's page: its title text and the RecyclerView of sub-categories,
 * both found once by id under a ConstraintLayout root. The static inflate methods build the tree
 * and route it through bind, which casts the root and calls the private constructor. Every
 * instance is therefore created by bind.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_issue_subsection.xml: a report-issue category's title and its sub-categories
 */
public final class FragmentIssueSubsectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView issueTitleTextView;
    @NonNull
    public final RecyclerView subIssueRecyclerView;

    private FragmentIssueSubsectionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The ids are resolved within this binding's own root. This issueTitleTextView is a
        // different view from the field of the same name in FragmentIssueDetailsBinding, which
        // searches its own layout.
        issueTitleTextView = rootView.findViewById(R.id.issueTitleTextView);
        subIssueRecyclerView = rootView.findViewById(R.id.subIssueRecyclerView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIssueSubsectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIssueSubsectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_issue_subsection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIssueSubsectionBinding bind(@NonNull View rootView) {
        return new FragmentIssueSubsectionBinding((ConstraintLayout) rootView);
    }
}
