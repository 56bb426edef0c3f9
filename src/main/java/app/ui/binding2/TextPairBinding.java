/*
 * Inflates or binds a row with a ConstraintLayout root and two text views. inflate creates the
 * row, adds it to the parent only on request, then hands it to bind. bind looks up the two
 * children and builds the binding, and getRoot returns the row.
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

/** Binds res/layout/list_item_job_visit.xml: a visit of a job, its date and its time. */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * Unlike the other bindings in this package, the root comes last here. bind passes the two
     * text views first to match this order.
     */
    public TextPairBinding(@NonNull AppCompatTextView leftText,
            @NonNull AppCompatTextView rightText, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_job_visit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // leftText receives the view with id visitDateTextView and rightText the view with id
        // visitTimeTextView. The given view must itself be the ConstraintLayout root.
        return new TextPairBinding(rootView.findViewById(R.id.visitDateTextView), rootView.findViewById(R.id.visitTimeTextView),
                (ConstraintLayout) rootView);
    }
}
