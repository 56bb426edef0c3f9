/*
 * Gives typed access to an available time slot row: a text view and an inner RelativeLayout under
 * a RelativeLayout root. inflate builds the row and delegates to bind, which checks that both
 * children exist and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_available_time.xml: an available time slot. */
public final class RelativeRowBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final AppCompatTextView availableTimeTextView;
    @NonNull public final RelativeLayout availableTimeViewGroup;
    public RelativeRowBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView text,
            @NonNull RelativeLayout content) {
        this.rootView = root; this.availableTimeTextView = text; this.availableTimeViewGroup = content; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only gives layout params. The addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item_available_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeRowBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw, with id
        // still holding the ID whose lookup failed.
        missingId: {
            id = R.id.availableTimeTextView;
            AppCompatTextView availableTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (availableTimeTextView == null) {
                break missingId;
            }

            id = R.id.availableTimeViewGroup;
            RelativeLayout availableTimeViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (availableTimeViewGroup == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root must be a RelativeLayout or the
            // cast throws.
            return new RelativeRowBinding((RelativeLayout) rootView, availableTimeTextView, availableTimeViewGroup);
        }
        // Worked case: the text view is found but the inner RelativeLayout is not. id then holds
        // R.id.availableTimeViewGroup, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
