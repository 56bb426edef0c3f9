/*
 * Holds the tile's root and its image and two text views, each found by id once, when the binding
 * is built. inflate builds the tile from its layout and passes it to bind, and bind wraps an
 * existing view; both go through the private constructor, so a binding comes only from one of
 * these two.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_vertical_card.xml: a vertical's tile in the two-column design. */
public final class VerticalCardBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView verticalImageView;

    @NonNull
    public final AppCompatTextView verticalNameTextView;

    @NonNull
    public final AppCompatTextView verticalSubTextView;

    private VerticalCardBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
        verticalImageView = rootView.findViewById(R.id.verticalImageView);
        verticalNameTextView = rootView.findViewById(R.id.verticalNameTextView);
        verticalSubTextView = rootView.findViewById(R.id.verticalSubTextView);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static VerticalCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the tile gets that parent's layout params, but attachToParent is
        // false here, so the view is added only by the next step.
        View root = inflater.inflate(R.layout.list_item_vertical_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerticalCardBinding bind(@NonNull View rootView) {
        // The root must be a CardView; any other view makes this cast throw ClassCastException.
        return new VerticalCardBinding((CardView) rootView);
    }
}
