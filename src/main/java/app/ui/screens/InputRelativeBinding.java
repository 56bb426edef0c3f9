/*
 * Holds the views of a RelativeLayout screen part: a text input, a submit button, a label and a
 * nested RelativeLayout.
 */
package app.ui.screens;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class InputRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final RelativeLayout innerLayout;

    /**
     * Arguments map by position after the root: input field, submit button, label, then the nested
     * layout stored as innerLayout.
     */
    public InputRelativeBinding(@NonNull final RelativeLayout view, @NonNull final TextInputEditText binding_searchEt, @NonNull final AppCompatButton binding_searchButton, @NonNull final AppCompatTextView binding_label, @NonNull final RelativeLayout binding_searchBarList)
    {
        this.rootLayout = view;
        this.inputField = binding_searchEt;
        this.submitButton = binding_searchButton;
        this.labelView = binding_label;
        this.innerLayout = binding_searchBarList;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
