/*
 * Inflates a booking row with a ConstraintLayout root, seven text views and a check box, and holds
 * them as final fields. The static inflate method inflates the layout and adds it to the parent
 * only when asked. It then looks up each child by id and passes them to the constructor in
 * parameter order. getRoot returns the inflated row.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

public final class TextCheckBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    public TextCheckBoxBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView noteText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView hintText, @NonNull AppCompatCheckBox selectCheckBox) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.selectCheckBox = selectCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates res/layout/list_item_future_booking.xml, whose ids are the field names. */
    @NonNull
    public static TextCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate keeps the parent only as a source of layout params. The
        // explicit addView that follows does the attaching when attachToParent is true, so a true
        // flag requires a non-null parent.
        View v = inflater.inflate(R.layout.list_item_future_booking, parent, false);
        if (attachToParent) parent.addView(v);
        // The ids are looked up in the same order as the constructor parameters. Each findViewById
        // result goes in unchecked, and the cast needs the layout's top view to be a
        // ConstraintLayout.
        return new TextCheckBoxBinding((ConstraintLayout) v, v.findViewById(R.id.titleText), v.findViewById(R.id.subtitleText), v.findViewById(R.id.detailText), v.findViewById(R.id.noteText), v.findViewById(R.id.priceText), v.findViewById(R.id.statusText), v.findViewById(R.id.hintText), v.findViewById(R.id.selectCheckBox));
    }
}
