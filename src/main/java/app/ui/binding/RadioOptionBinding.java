/*
 * Gives typed access to a payment method row: an icon, a radio button and a label under a
 * ConstraintLayout root. inflate builds the row from its layout and delegates to bind, which casts
 * the root and looks up the three children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/list_item_payment_method.xml.
 * Option row with an icon, a radio button and a label under a ConstraintLayout. Each argument has
 * a distinct type, so the compiler rejects a reordered call.
 */
public final class RadioOptionBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView iconImageView;
    @NonNull public final AppCompatRadioButton radioButton;
    @NonNull public final AppCompatTextView labelTextView;
    /**
     * The constructor only stores the views it is given; it does no lookups or checks.
     */
    public RadioOptionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView icon,
            @NonNull AppCompatRadioButton radio, @NonNull AppCompatTextView label) {
        this.rootView = root; this.iconImageView = icon; this.radioButton = radio; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent gives layout params only. Attaching is left to addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioOptionBinding bind(@NonNull View rootView) {
        // Each lookup's type is inferred from its constructor slot. No lookup is null-checked, and
        // a non-ConstraintLayout root throws ClassCastException.
        return new RadioOptionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.iconImageView),
                rootView.findViewById(R.id.radioButton), rootView.findViewById(R.id.labelTextView));
    }
}
