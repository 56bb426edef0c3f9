/*
 * Binds a header row whose root is a FrameLayout holding a single text view. inflate creates the
 * row and calls bind, which either returns a binding or throws when the text view cannot be found.
 */
package app.ui.rowviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

public final class FrameRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    public FrameRowBinding(@NonNull final FrameLayout binding_view, @NonNull final AppCompatTextView binding_text)
    {
        this.rootLayout = binding_view;
        this.textView = binding_text;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }

    @NonNull
    public static FrameRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a successful lookup return at once, while a missing view breaks
        // out to the error path below.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new FrameRowBinding((FrameLayout) rootView, textView);
        }
        // id is declared outside the block so the error can name the exact resource that was not
        // found, here the full resource name of R.id.textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
