package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds an editable input field and its label under a ConstraintLayout root. Entered text is read
 * through inputField, not labelText.
 */
public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView labelText;

    public EditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText inputField, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
