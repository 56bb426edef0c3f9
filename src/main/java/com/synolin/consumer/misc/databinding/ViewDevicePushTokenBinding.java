/*
 * Holds the push-token panel's views: the text showing the token and the copy button, found once
 * by id under a ConstraintLayout root. FragmentSettingsBinding builds one through bind from its
 * included panel, and the inflate methods serve standalone use. Both paths end in bind, which
 * casts the root and runs the private constructor.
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
 * Binds res/layout/view_device_push_token.xml: The device's push token on the developer settings, with a copy button.
 */
public final class ViewDevicePushTokenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView devicePushToken;
    @NonNull
    public final AppCompatButton copyButton;

    /**
     * rootView must not be null, or the first findViewById call throws NullPointerException. That
     * is how a missing include in FragmentSettingsBinding surfaces.
     */
    private ViewDevicePushTokenBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // A child id the layout lacks leaves its field null rather than failing.
        devicePushToken = rootView.findViewById(R.id.devicePushToken);
        copyButton = rootView.findViewById(R.id.copyButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDevicePushTokenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDevicePushTokenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_device_push_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDevicePushTokenBinding bind(@NonNull View rootView) {
        return new ViewDevicePushTokenBinding((ConstraintLayout) rootView);
    }
}
