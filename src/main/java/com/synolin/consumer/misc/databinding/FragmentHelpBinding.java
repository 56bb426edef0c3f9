/*
 * Gives typed access to the Help screen's views. The views are found once by id under a
 * NestedScrollView root when the binding is built. inflate creates the view tree and passes it to
 * bind, which casts the root and runs the constructor. The constructor looks up each view and
 * builds two nested bindings, for the report-issue card and the support-messages row, from their
 * included roots. The fields are final and assigned once, so they keep the views found at bind
 * time.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_help.xml: Help: FAQs, support phones, email, chat, the last visit's report card, support messages, delete account, version.
 */
public final class FragmentHelpBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout helpContentLayout;
    @NonNull
    public final RecyclerView faqArticlesRecyclerView;
    @NonNull
    public final RecyclerView supportPhoneRecyclerView;
    @NonNull
    public final AppCompatTextView emailTextView;
    @NonNull
    public final View separatorChatStart;
    @NonNull
    public final AppCompatTextView orTextView;
    @NonNull
    public final View separatorChatEnd;
    @NonNull
    public final AppCompatButton chatButton;
    @NonNull
    public final ViewHelpReportIssueBinding helpReportIssue;
    @NonNull
    public final ViewHelpSupportMessagesBinding helpSupportMessagesView;
    @NonNull
    public final AppCompatTextView deleteAccountTextView;
    @NonNull
    public final AppCompatTextView maticVersionTextView;

    /**
     * Each lookup searches the tree below the root. findViewById returns null for an id the layout
     * lacks, and that null is stored as is.
     */
    private FragmentHelpBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
        helpContentLayout = rootView.findViewById(R.id.helpContentLayout);
        faqArticlesRecyclerView = rootView.findViewById(R.id.faqArticlesRecyclerView);
        supportPhoneRecyclerView = rootView.findViewById(R.id.supportPhoneRecyclerView);
        emailTextView = rootView.findViewById(R.id.emailTextView);
        separatorChatStart = rootView.findViewById(R.id.separatorChatStart);
        orTextView = rootView.findViewById(R.id.orTextView);
        separatorChatEnd = rootView.findViewById(R.id.separatorChatEnd);
        chatButton = rootView.findViewById(R.id.chatButton);
        // The included card's root must exist. A missing id hands null to
        // ViewHelpReportIssueBinding.bind, whose constructor then calls findViewById on it and
        // throws NullPointerException.
        helpReportIssue = ViewHelpReportIssueBinding.bind(rootView.findViewById(R.id.helpReportIssue));
        helpSupportMessagesView = ViewHelpSupportMessagesBinding.bind(rootView.findViewById(R.id.helpSupportMessagesView));
        deleteAccountTextView = rootView.findViewById(R.id.deleteAccountTextView);
        maticVersionTextView = rootView.findViewById(R.id.maticVersionTextView);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. The parent passed here only lends layout
        // parameters, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a NestedScrollView.
        return new FragmentHelpBinding((NestedScrollView) rootView);
    }
}
