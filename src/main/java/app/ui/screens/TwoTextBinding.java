/*
 * Holds two text views inside a ConstraintLayout root.
 */
package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstTextView;

    @NonNull
    public final AppCompatTextView secondTextView;

    /**
     * The root comes last in the parameter list. The first argument becomes firstTextView and the
     * second secondTextView, so passing them in the wrong order swaps the two texts.
     */
    public TwoTextBinding(@NonNull final AppCompatTextView valueText, @NonNull final AppCompatTextView titleText, @NonNull final ConstraintLayout view)
    {
        this.rootLayout = view;
        this.firstTextView = valueText;
        this.secondTextView = titleText;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
