package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a root layout with the single list inside it. getRoot returns the layout, never the list.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
