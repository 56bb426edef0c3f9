package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Option row with an icon, a radio button and a label under a ConstraintLayout. Each argument has
 * a distinct type, so the compiler rejects a reordered call.
 */
public final class RadioOptionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView iconImageView;
    @NonNull public final AppCompatRadioButton radioButton;
    @NonNull public final AppCompatTextView labelTextView;
    public RadioOptionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
            @NonNull AppCompatRadioButton radio, @NonNull AppCompatTextView label) {
        this.rootView = root; this.iconImageView = icon; this.radioButton = radio; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
