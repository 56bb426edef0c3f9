package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a title, a subtitle and a list under a ConstraintLayout root. All are set once by the
 * constructor.
 */
public final class TwoTextListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
  public final AppCompatTextView titleText;

    /**
     * subtitleText comes before titleText here. Both are AppCompatTextView, so reversing them
     * still compiles.
     */
    public TwoTextListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView titleText,
                               @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
