/*
 * Binds the empty state layout, whose ConstraintLayout root holds an image, a title, a message and
 * a button. inflate creates empty_state_view, adds it to parent only when asked, then calls bind.
 * bind casts the root and hands it to the private constructor, which finds the four children by id
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/empty_state_view.xml: EmptyStateView's icon, title, message and button. */
public final class EmptyStateViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView emptyStateImageView;

    @NonNull
    public final AppCompatTextView emptyStateTitleTextView;

    @NonNull
    public final AppCompatTextView emptyStateMessageTextView;

    @NonNull
    public final AppCompatButton emptyStateButton;

    /**
     * The four lookups search rootView's descendants. Each result is kept as returned, so an id
     * absent from the layout leaves a null field.
     */
    private EmptyStateViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        emptyStateImageView = rootView.findViewById(R.id.emptyStateImageView);
        emptyStateTitleTextView = rootView.findViewById(R.id.emptyStateTitleTextView);
        emptyStateMessageTextView = rootView.findViewById(R.id.emptyStateMessageTextView);
        emptyStateButton = rootView.findViewById(R.id.emptyStateButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. The manual addView below attaches the view when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.empty_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateViewBinding bind(@NonNull View rootView) {
        return new EmptyStateViewBinding((ConstraintLayout) rootView);
    }
}
