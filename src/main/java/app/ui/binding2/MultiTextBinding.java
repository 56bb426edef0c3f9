package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds seven text views, a button and an icon under a ConstraintLayout root, and only stores the
 * references.
 */
public final class MultiTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Keep the declared argument order. Text views of the same type sit next to each other, so a
     * swap compiles and binds the wrong view. Only the button and icon positions are type-checked.
     */
    public MultiTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView noteText, @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView hintText,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.noteText = noteText;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
