/*
 * Holds typed references to the views of the place list item and builds them either by inflating
 * the layout or by looking up children of an existing root. inflate always inflates without
 * attaching, attaches by hand when asked, and then delegates to bind. bind looks up the three
 * child views in a fixed order and fails with the resource name of the first one that is absent.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_place.xml: a place prediction, marked as a place or a recent search. */
public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView placeImageView;

    @NonNull
    public final AppCompatTextView placeNameTextView;

    @NonNull
    public final AppCompatImageView recentPlaceImageView;

    /**
     * placeImageView and recentPlaceImageView share a type, so only argument position tells them apart; swapping
     * them still compiles and mirrors the layout.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView placeImageView,
            @NonNull AppCompatTextView placeNameTextView,
            @NonNull AppCompatImageView recentPlaceImageView) {
        this.rootView = rootView;
        this.placeImageView = placeImageView;
        this.placeNameTextView = placeNameTextView;
        this.recentPlaceImageView = recentPlaceImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The rootView is the ConstraintLayout, not either image.
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that parent without adding
        // it yet; the addView below performs the attach.
        View root = inflater.inflate(R.layout.list_item_place, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path; id keeps the
        // last id tried, so the message names the first missing view.
        missingId: {
            id = R.id.placeImageView;
            AppCompatImageView placeImageView = ViewBindings.findChildViewById(rootView, id);
            if (placeImageView == null) {
                break missingId;
            }

            id = R.id.placeNameTextView;
            AppCompatTextView placeNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (placeNameTextView == null) {
                break missingId;
            }

            id = R.id.recentPlaceImageView;
            AppCompatImageView recentPlaceImageView = ViewBindings.findChildViewById(rootView, id);
            if (recentPlaceImageView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other view type throws ClassCastException
            // here.
            return new ImageTextBinding((ConstraintLayout) rootView, placeImageView, placeNameTextView, recentPlaceImageView);
        }
        // getResourceName yields the full name, such as package:id/placeNameTextView, which makes
        // the message name the missing view precisely.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
