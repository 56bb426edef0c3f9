/*
 * Holds a list screen's views under a ConstraintLayout root: two text buttons, a close image
 * button, a RecyclerView and an emoji-capable text view. The itemsList and rootView fields are
 * declared after the methods, which Java allows; they are still final and must be set in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    @NonNull
    public final EmojiAppCompatTextView emojiText;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * closeButton sits between firstButton and secondButton in this parameter order, and both of
     * those are AppCompatButton, so a call that swaps them compiles but binds each field to the
     * other button.
     */
    public ListBinding(@NonNull ConstraintLayout rootView,
                        @NonNull AppCompatButton firstButton,
                        @NonNull AppCompatImageButton closeButton,
                        @NonNull AppCompatButton secondButton,
                        @NonNull RecyclerView itemsList,
                        @NonNull EmojiAppCompatTextView emojiText) {
        this.rootView = rootView;
        this.emojiText = emojiText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.closeButton = closeButton;
        this.itemsList = itemsList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Declared below the constructor, but a final field all the same: the assignment above is its
     * only one.
     */
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final ConstraintLayout rootView;
}
