/*
 * Wraps a header row with a ConstraintLayout root and one text view. The static inflate method
 * inflates the layout, adds it to the parent when asked, then finds the text view and builds the
 * binding. getRoot returns the inflated row.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView messageText;

    public SingleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates res/layout/list_item_bookings_header.xml, whose ids are the field names. */
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still uses the parent for layout params. When attachToParent is
        // true the row is then added through addView, which needs a non-null parent.
        View v = inflater.inflate(R.layout.list_item_bookings_header, parent, false);
        if (attachToParent) parent.addView(v);
        return new SingleTextBinding((ConstraintLayout) v, v.findViewById(R.id.messageText));
    }
}
