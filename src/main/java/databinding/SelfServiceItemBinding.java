/*
 * Wraps one self-service row, whose only view lookup is its label text view, found by id once when
 * the binding is built. inflate creates the row, and bind wraps one that already exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_self_service.xml: a self-service category's title. */
public final class SelfServiceItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView labelTextView;

    private SelfServiceItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // The lookup covers only the root's subtree, so the id must be declared in this layout.
        labelTextView = rootView.findViewById(R.id.labelTextView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelfServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false still gives the root the parent's layout
        // params.
        View root = inflater.inflate(R.layout.list_item_self_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfServiceItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        return new SelfServiceItemBinding((ConstraintLayout) rootView);
    }
}
