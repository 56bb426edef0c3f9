/*
 * Gives typed access to a service provider row: a RelativeLayout root holding a favourite
 * indicator image, an inner RelativeLayout container and a name. inflate builds the row and
 * delegates to bind, which finds the three children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_service_provider.xml: a provider's name and favourite marker. */
public final class RelativeImageRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatImageView favoriteSpIndicatorImageView;
    @NonNull public final RelativeLayout spContainerLayout;
    @NonNull public final AppCompatTextView spNameTextView;
    /**
     * root and content share a type, so swapping them still compiles. Only the order keeps the
     * outer row and the inner container apart.
     */
    public RelativeImageRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView icon,
            @NonNull RelativeLayout content, @NonNull AppCompatTextView label) {
        this.rootView = root; this.favoriteSpIndicatorImageView = icon; this.spContainerLayout = content; this.spNameTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static RelativeImageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_service_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeImageRowBinding bind(@NonNull View rootView) {
        // Order must match the constructor: indicator image, container, then name. The lookups are
        // passed on without a null check.
        return new RelativeImageRowBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.favoriteSpIndicatorImageView),
                rootView.findViewById(R.id.spContainerLayout), rootView.findViewById(R.id.spNameTextView));
    }
}
