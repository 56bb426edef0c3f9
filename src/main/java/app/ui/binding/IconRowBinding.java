/*
 * Gives typed access to a sub-vertical row: a divider, a LinearLayout for packages, an image and a
 * name, all under a ConstraintLayout root. inflate builds the row and delegates to bind, which
 * looks up the four children by ID and hands them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_sub_vertical.xml: a sub-vertical's image and name over its packages. */
public final class IconRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout packagesHolderLayout;
    @NonNull public final View delimiterView;
    @NonNull public final ImageView subVerticalImageView;
    @NonNull public final AppCompatTextView subVerticalNameTextView;
    /**
     * Parameter names differ from the fields: divider fills delimiterView, content fills
     * packagesHolderLayout, and icon and label fill the image and the name.
     */
    public IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull AppCompatTextView label) {
        this.rootView = rootView; this.delimiterView = divider; this.packagesHolderLayout = content;
        this.subVerticalImageView = icon; this.subVerticalNameTextView = label; }
    /**
     * Narrows the return type to ConstraintLayout, so callers get the root without a cast.
     */
    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so parent gives layout params only. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_sub_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // Arguments must follow the constructor: divider, then the LinearLayout, the image and the
        // text. Each lookup is passed on unchecked.
        return new IconRowBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.delimiterView),
                rootView.findViewById(R.id.packagesHolderLayout), rootView.findViewById(R.id.subVerticalImageView),
                rootView.findViewById(R.id.subVerticalNameTextView));
    }
}
