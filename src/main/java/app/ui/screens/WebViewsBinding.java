/*
 * Holds two WebView references, where the root itself is a WebView.
 */
package app.ui.screens;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewsBinding implements ViewBinding {
    @NonNull
    public final WebView rootLayout;

    @NonNull
    public final WebView firstWebView;

    /**
     * The first argument is returned by getRoot, and the second is stored as firstWebView.
     */
    public WebViewsBinding(@NonNull final WebView binding_view, @NonNull final WebView binding_web1)
    {
        this.rootLayout = binding_view;
        this.firstWebView = binding_web1;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
