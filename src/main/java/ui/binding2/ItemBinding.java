/*
 * Holds typed references to the address list item's views. inflate inflates unattached, optionally
 * adds the root to its parent, and hands the root to bind; bind finds both children or throws
 * naming the missing one.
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

/** Binds res/layout/list_item_address.xml: an address row with its name and arrow. */
public final class ItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addressListItemArrow;

    @NonNull
    public final AppCompatTextView addressNameTextView;

    /**
     * The arrow image comes before the name text, and the order must match the fields; the two
     * have different types, so a swap would not compile.
     */
    public ItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addressListItemArrow,
            @NonNull AppCompatTextView addressNameTextView) {
        this.rootView = rootView;
        this.addressListItemArrow = addressListItemArrow;
        this.addressNameTextView = addressNameTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself rather than the parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.list_item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when both views are absent the error reports
        // addressListItemArrow.
        missingId: {
            id = R.id.addressListItemArrow;
            AppCompatImageView addressListItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (addressListItemArrow == null) {
                break missingId;
            }

            id = R.id.addressNameTextView;
            AppCompatTextView addressNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressNameTextView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException instead of producing
            // a binding.
            return new ItemBinding((ConstraintLayout) rootView, addressListItemArrow, addressNameTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the resource name, not a null return, so
        // callers never receive a partly bound item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
