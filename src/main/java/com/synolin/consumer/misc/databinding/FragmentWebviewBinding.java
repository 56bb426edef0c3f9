/*
 * Wraps a page screen whose FrameLayout root holds a WebView. bind finds the WebView by id and
 * passes it, with the cast root, to the constructor, which only stores them. inflate builds the
 * tree from the layout and goes through bind.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_webview.xml: the WebView of a page, such as the terms.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final WebView webView;

    private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout parameters. The addView below attaches on request
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup runs, so a root other than FrameLayout throws
        // ClassCastException. A missing webView id passes null to the constructor.
        return new FragmentWebviewBinding((FrameLayout) rootView, rootView.findViewById(R.id.webView));
    }
}
