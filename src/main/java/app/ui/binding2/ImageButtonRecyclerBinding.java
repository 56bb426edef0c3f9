/*
 * Holds the views of one layout with a ConstraintLayout root: an image, a button and a
 * RecyclerView. A caller passes the views it has already found to the constructor, and getRoot
 * exposes the root as a plain View for attaching it to a parent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView recyclerList;

    public ImageButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatButton actionButton,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
    }

    /**
     * Returns the stored ConstraintLayout widened to View, as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
