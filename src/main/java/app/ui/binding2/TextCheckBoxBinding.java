package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds seven text views and a checkbox under a ConstraintLayout root. The binding holds
 * references only and sets no text or checked state.
 */
public final class TextCheckBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    /**
     * The seven text parameters share one type, so they must be passed in the declared order. A
     * swap compiles and binds text to the wrong view.
     */
    public TextCheckBoxBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView hintText, @NonNull AppCompatCheckBox selectCheckBox) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.selectCheckBox = selectCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
