/*
 * Groups the views of a card whose root is a ConstraintLayout: a title text, an action button and
 * a body text.
 */
package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView bodyView;

    /**
     * Arguments map by position: the second becomes titleView, the third actionButton and the
     * fourth bodyView, whatever their parameter names.
     */
    public CardBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatTextView binding_timerTxt, @NonNull final AppCompatButton binding_sendEmailOnCancel, @NonNull final AppCompatTextView binding_title)
    {
        this.rootLayout = view;
        this.titleView = binding_timerTxt;
        this.actionButton = binding_sendEmailOnCancel;
        this.bodyView = binding_title;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
