/*
 * Holds the last visit's card on Help: the title, date, address, details and price texts and the
 * report button, found once by id under a ConstraintLayout root. FragmentHelpBinding creates it
 * through bind from the included card's root. inflate is the standalone path and also ends in
 * bind, which casts the root before the private constructor looks up the children.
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
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/view_help_report_issue.xml: Help's card of the last visit, with its report button.
 */
public final class ViewHelpReportIssueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView visitTitleText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView addressText;
    @NonNull
    public final AppCompatTextView detailsText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatButton reportIssueButton;

    /**
     * Every field is filled from rootView, so a null root throws NullPointerException at the first
     * lookup. A missing child id leaves that field null instead.
     */
    private ViewHelpReportIssueBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        visitTitleText = rootView.findViewById(R.id.visitTitleText);
        dateText = rootView.findViewById(R.id.dateText);
        addressText = rootView.findViewById(R.id.addressText);
        detailsText = rootView.findViewById(R.id.detailsText);
        priceText = rootView.findViewById(R.id.priceText);
        reportIssueButton = rootView.findViewById(R.id.reportIssueButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHelpReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHelpReportIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent. Otherwise the parent only lends layout
        // parameters to the detached view.
        View root = inflater.inflate(R.layout.view_help_report_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHelpReportIssueBinding bind(@NonNull View rootView) {
        return new ViewHelpReportIssueBinding((ConstraintLayout) rootView);
    }
}
