/*
 * Holds the views of one radio row on a RelativeLayout root: a title text, the radio button and a
 * subtitle text.
 */
package app.ui.screens;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class RadioBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * Arguments map by position: the second becomes titleView, the third radioButton and the
     * fourth subtitleView.
     */
    public RadioBinding(@NonNull final RelativeLayout view, @NonNull final AppCompatTextView binding_address_type, @NonNull final AppCompatRadioButton binding_radioBtn, @NonNull final AppCompatTextView binding_full_address)
    {
        this.rootLayout = view;
        this.titleView = binding_address_type;
        this.radioButton = binding_radioBtn;
        this.subtitleView = binding_full_address;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
