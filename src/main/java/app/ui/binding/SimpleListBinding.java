/*
 * Holds a ConstraintLayout root with two AppCompatButtons, an image button and a RecyclerView.
 * There is no inflate or bind, so callers pass every view to the constructor, and getRoot returns
 * that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final AppCompatImageButton menuButton;

    /**
     * Nothing in this class sets an adapter or layout manager on this list.
     */
    @NonNull
  public final RecyclerView itemsList;

    /**
     * leftButton and rightButton are adjacent parameters of the same type, so passing them swapped
     * compiles and gives each field the other's button.
     */
    public SimpleListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton leftButton,
                              @NonNull AppCompatButton rightButton,
                              @NonNull AppCompatImageButton menuButton,
                              @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.leftButton = leftButton;
        this.menuButton = menuButton;
        this.rightButton = rightButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
