/*
 * Wraps a layout that holds one action button inside a ConstraintLayout. inflate builds the view
 * and calls bind, which finds the button by id and pairs it with the root.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.synolin.consumer.R;

/**
 * Binding for a ConstraintLayout holding one button: res/layout/view_cvv_modal.xml, the CVV sheet.
 */
public final class ButtonConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * The button comes before the layout in the parameter list, the reverse of the field order, so
     * callers must pass the button first.
     */
    public ButtonConstraintBinding(@NonNull final AppCompatButton binding_nominee, @NonNull final ConstraintLayout binding_nomineeParent)
    {
        this.rootLayout = binding_nomineeParent;
        this.actionButton = binding_nominee;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }

    @NonNull
    public static ButtonConstraintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.view_cvv_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonConstraintBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's button-then-root order, and the root must be a
        // ConstraintLayout or the cast fails.
        return new ButtonConstraintBinding(rootView.findViewById(R.id.actionButton), (ConstraintLayout) rootView);
    }
}
