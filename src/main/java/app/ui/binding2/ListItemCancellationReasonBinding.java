/*
 * Wraps the cancellation-reason row: its root, its input field and its label. bind finds the two
 * children by id under the given root and hands all three views to the constructor; inflate builds
 * the row from its layout first, then goes through bind. The public constructor does no lookup and
 * keeps the views it is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds an editable input field and its label under a ConstraintLayout root. Entered text is read
 * through inputField, not labelText.
 */
public final class ListItemCancellationReasonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView labelText;

    public ListItemCancellationReasonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText inputField, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCancellationReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent gives the row that parent's layout params; with false here, the view
        // joins the parent only through the addView below.
        View root = inflater.inflate(R.layout.list_item_cancellation_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCancellationReasonBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException; the
        // children are looked up under that root only.
        return new ListItemCancellationReasonBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.inputField),
                rootView.findViewById(R.id.labelText));
    }
}
