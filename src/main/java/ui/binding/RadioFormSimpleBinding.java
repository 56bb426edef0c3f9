/*
 * Matches the radio form binding minus its label: a ConstraintLayout root holding an input, a
 * radio button and a plain divider view. Fields are set once in the constructor, and getRoot
 * returns the root for attaching.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioFormSimpleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final View divider;

    /**
     * Argument order matches field order: root, input, radio button, divider, each stored without
     * checks.
     */
    public RadioFormSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText input,
                                  @NonNull AppCompatRadioButton radioButton, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.radioButton = radioButton;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
