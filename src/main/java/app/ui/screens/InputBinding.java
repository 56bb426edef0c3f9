/*
 * Pairs a ConstraintLayout root with one text input field so callers can read or set the entry
 * directly.
 */
package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class InputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputEditText inputField;

    /**
     * The first argument is returned by getRoot; the second becomes inputField.
     */
    public InputBinding(@NonNull final ConstraintLayout view, @NonNull final TextInputEditText binding_otpOne)
    {
        this.rootLayout = view;
        this.inputField = binding_otpOne;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
