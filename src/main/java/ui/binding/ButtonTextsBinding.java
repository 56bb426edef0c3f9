package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatButton button;

    /**
     * Parameter order differs from field order: the button comes first and the root layout last.
     * Callers must pass arguments in this order, and both text views share a type.
     */
    public ButtonTextsBinding(@NonNull AppCompatButton button, @NonNull AppCompatTextView firstText,
                              @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
