/*
 * Pairs a FrameLayout root with the one WebView found in it under R.id.webView. inflate builds the
 * tree from R.layout.fragment_secure_webview and passes it to bind, which does the lookup and the
 * cast and then calls the private constructor that only stores the two views.
 */
package com.synolin.consumer.payment.databinding;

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
 * Binds res/layout/fragment_secure_webview.xml: the 3-D Secure page's WebView.
 */
public final class FragmentSecureWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final WebView webView;

    private FragmentSecureWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecureWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecureWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the FrameLayout root is returned; parent, when given, only
        // supplies layout params, and attachToParent true needs it non-null.
        View root = inflater.inflate(R.layout.fragment_secure_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecureWebviewBinding bind(@NonNull View rootView) {
        // The WebView is looked up before construction and cast to WebView by the parameter type;
        // a missing id leaves webView null with no check, and a root that is not a FrameLayout
        // throws ClassCastException.
        return new FragmentSecureWebviewBinding((FrameLayout) rootView, rootView.findViewById(R.id.webView));
    }
}
