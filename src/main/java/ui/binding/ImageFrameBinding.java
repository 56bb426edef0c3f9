/*
 * Pairs a FrameLayout root with the single image view inside it, so code holding the binding can
 * set the image and attach the frame returned by getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final AppCompatImageView image;

    public ImageFrameBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView image) {
        this.rootFrame = rootFrame;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
