/*
 * Holds the two legal rows of R.layout.fragment_legal, each as its own IncludeLegalItemBinding
 * rather than as raw views. inflate builds the tree, bind casts its root to ConstraintLayout, and
 * the private constructor finds each include's root by id and binds it.
 */
package com.synolin.consumer.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_legal.xml: the legal pages, terms and conditions and privacy policy.
 */
public final class FragmentLegalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncludeLegalItemBinding includeTaC;
    @NonNull
    public final IncludeLegalItemBinding includePrivacyPolicy;

    private FragmentLegalBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each nested bind searches only inside the view found under its include id, so both rows
        // can use the same label and button ids and still get their own views. A missing include
        // id yields null, on which the nested binding's constructor then calls findViewById.
        includeTaC = IncludeLegalItemBinding.bind(rootView.findViewById(R.id.includeTaC));
        includePrivacyPolicy = IncludeLegalItemBinding.bind(rootView.findViewById(R.id.includePrivacyPolicy));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLegalBinding bind(@NonNull View rootView) {
        // The cast requires a ConstraintLayout root, or ClassCastException is thrown before either
        // row is bound.
        return new FragmentLegalBinding((ConstraintLayout) rootView);
    }
}
