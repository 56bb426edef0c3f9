/*
 * Holds a ConstraintLayout root with an editable input, a radio button, a text label and a
 * divider, all supplied by the caller and fixed after construction. getRoot returns the root,
 * which is the view to attach, while the child fields serve to read and update the row.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Typed as a plain View, so only View methods reach it without a cast.
     */
    @NonNull
    public final View divider;

    /**
     * Stored in declared order with no checks; null arguments would only be caught by lint, not at
     * run time.
     */
    public RadioFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText input,
                            @NonNull AppCompatRadioButton radioButton, @NonNull AppCompatTextView label,
                            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.radioButton = radioButton;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
