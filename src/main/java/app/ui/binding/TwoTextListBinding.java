/*
 * inflate builds view_service_providers_list and passes its root to bind. bind looks up the three
 * children with findViewById and hands them to the constructor in subtitle, change button, list
 * order. Unlike PromoCodesBinding.bind it checks nothing: a missing id leaves a null field, and a
 * view of the wrong class throws ClassCastException during bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/view_service_providers_list.xml: the providers count, the change button and the
 * providers list under a ConstraintLayout root. All are set once by the constructor.
 */
public final class TwoTextListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView spRecyclerView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
  public final AppCompatTextView spChangeButton;

    /**
     * subtitleText comes before spChangeButton here. Both are AppCompatTextView, so reversing them
     * still compiles.
     */
    public TwoTextListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView spChangeButton,
                               @NonNull RecyclerView spRecyclerView) {
        this.rootView = rootView;
        this.spRecyclerView = spRecyclerView;
        this.subtitleText = subtitleText;
        this.spChangeButton = spChangeButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static TwoTextListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, which bind needs; a non-null
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.view_service_providers_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextListBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or this cast throws, and the lookups must keep the
        // constructor's order of subtitleText, then spChangeButton.
        return new TwoTextListBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.subtitleText), rootView.findViewById(R.id.spChangeButton),
                rootView.findViewById(R.id.spRecyclerView));
    }
}
