/*
 * Wraps one support-phone line and its name and number text views, both found by id when the
 * binding is built. The root is private and is reached through getRoot. The one-argument inflate
 * is shorthand for inflating with no parent.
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

/**
 * Binds res/layout/support_phone.xml: a support phone line on Help: its name and number.
 */
public final class SupportPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView supportNameTextView;
    @NonNull
    public final AppCompatTextView supportPhoneTextView;

    private SupportPhoneBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Both lookups search only under the root, so each id must be declared in this layout.
        supportNameTextView = rootView.findViewById(R.id.supportNameTextView);
        supportPhoneTextView = rootView.findViewById(R.id.supportPhoneTextView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SupportPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SupportPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it supplies the root's layout params, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.support_phone, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SupportPhoneBinding bind(@NonNull View rootView) {
        return new SupportPhoneBinding((ConstraintLayout) rootView);
    }
}
