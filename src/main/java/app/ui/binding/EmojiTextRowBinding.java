package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class EmojiTextRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * This field must be the emoji-compat text view. labelTextView accepts any AppCompatTextView,
     * so the compiler only checks that emoji comes first.
     */
    @NonNull public final EmojiAppCompatTextView emojiTextView;
    @NonNull public final AppCompatTextView labelTextView;
    public EmojiTextRowBinding(@NonNull ConstraintLayout root, @NonNull EmojiAppCompatTextView emoji,
            @NonNull AppCompatTextView label) {
        this.rootView = root; this.emojiTextView = emoji; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }
}
