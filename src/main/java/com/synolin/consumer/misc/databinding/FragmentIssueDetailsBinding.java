/*
 * Holds the issue-details screen's views under a ConstraintLayout root: the chosen issue's title
 * and info text, the details input and the submit button. inflate builds the tree and passes it to
 * bind, which casts the root. The private constructor then finds each child by id once, and the
 * fields keep those references for the binding's life.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_issue_details.xml: the chosen issue's title and advice, the details typed and Submit
 */
public final class FragmentIssueDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView issueTitleTextView;
    @NonNull
    public final AppCompatTextView issueInfoTextView;
    @NonNull
    public final AppCompatEditText additionalDetailsEditText;
    @NonNull
    public final AppCompatButton submitTicketButton;

    /**
     * An id absent from the layout leaves its field null, since findViewById returns null and
     * nothing here checks it.
     */
    private FragmentIssueDetailsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        issueTitleTextView = rootView.findViewById(R.id.issueTitleTextView);
        issueInfoTextView = rootView.findViewById(R.id.issueInfoTextView);
        additionalDetailsEditText = rootView.findViewById(R.id.additionalDetailsEditText);
        submitTicketButton = rootView.findViewById(R.id.submitTicketButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view. The addView below attaches it on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_issue_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIssueDetailsBinding bind(@NonNull View rootView) {
        return new FragmentIssueDetailsBinding((ConstraintLayout) rootView);
    }
}
