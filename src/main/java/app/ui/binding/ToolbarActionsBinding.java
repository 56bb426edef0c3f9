/*
 * Keeps a ConstraintLayout root, two image buttons and two text views passed to the constructor,
 * and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarActionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * closeButton and menuButton share a type with the unstored secondaryButton argument. The
     * constructor's order alone decides which two image buttons end up here.
     */
    @NonNull public final AppCompatImageButton closeButton, menuButton;
    @NonNull public final AppCompatTextView titleTextView, subtitleTextView;
    // actionButton and secondaryButton are accepted but not stored.
    public ToolbarActionsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton,
            @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleTextView,
            @NonNull AppCompatImageButton secondaryButton, @NonNull AppCompatTextView subtitleTextView,
            @NonNull AppCompatImageButton menuButton) {
        // Only five of the seven arguments reach a field: the root, closeButton, titleTextView,
        // subtitleTextView and menuButton.
        this.rootView = rootView; this.closeButton = closeButton; this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView; this.menuButton = menuButton; }
    @NonNull @Override public View getRoot() { return rootView; }
}
