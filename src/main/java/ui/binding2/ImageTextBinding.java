package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with a label between two images.
 */
public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView rightImage;

    /**
     * leftImage and rightImage share a type, so only argument position tells them apart; swapping
     * them still compiles and mirrors the layout.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatImageView rightImage) {
        this.root = rootView;
        this.leftImage = leftImage;
        this.labelText = labelText;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the ConstraintLayout, not either image.
        return root;
    }

}
