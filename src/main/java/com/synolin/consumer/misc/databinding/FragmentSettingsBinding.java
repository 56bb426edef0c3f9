/*
 * Holds the developer settings screen's views, found once by id under a ConstraintLayout root.
 * These are a RadioGroup of four environment buttons, a custom URL input in its TextInputLayout,
 * the apply button, and a nested binding for the push-token panel. inflate builds the tree and
 * passes it to bind, which casts the root. The constructor then looks up each child and binds the
 * included panel from its own root.
 */
package com.synolin.consumer.misc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_settings.xml: Developer settings: the API base URL (dev, staging, live or custom), Apply, and the device's push token.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final AppCompatRadioButton devRadioButton;
    @NonNull
    public final AppCompatRadioButton stagingRadioButton;
    @NonNull
    public final AppCompatRadioButton liveRadioButton;
    @NonNull
    public final AppCompatRadioButton customRadioButton;
    @NonNull
    public final TextInputLayout customUrlLayout;
    @NonNull
    public final TextInputEditText customUrlEditText;
    @NonNull
    public final AppCompatButton applyButton;
    @NonNull
    public final ViewDevicePushTokenBinding devicePushTokenView;

    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each radio button is looked up by its own id from the root rather than through
        // radioGroup, so the fields do not depend on how the buttons are nested inside the group.
        radioGroup = rootView.findViewById(R.id.radioGroup);
        devRadioButton = rootView.findViewById(R.id.devRadioButton);
        stagingRadioButton = rootView.findViewById(R.id.stagingRadioButton);
        liveRadioButton = rootView.findViewById(R.id.liveRadioButton);
        customRadioButton = rootView.findViewById(R.id.customRadioButton);
        customUrlLayout = rootView.findViewById(R.id.customUrlLayout);
        // The edit text and its wrapping TextInputLayout are separate lookups. Text is read from
        // the edit text, while the Material layout is where hints and error messages are shown.
        customUrlEditText = rootView.findViewById(R.id.customUrlEditText);
        applyButton = rootView.findViewById(R.id.applyButton);
        // The included panel must be present. A null from findViewById reaches
        // ViewDevicePushTokenBinding's constructor, whose findViewById call on it throws
        // NullPointerException.
        devicePushTokenView = ViewDevicePushTokenBinding.bind(rootView.findViewById(R.id.devicePushTokenView));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Any root other than a ConstraintLayout fails the cast with ClassCastException.
        return new FragmentSettingsBinding((ConstraintLayout) rootView);
    }
}
