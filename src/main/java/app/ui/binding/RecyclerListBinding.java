/*
 * Holds a ConstraintLayout root and the single RecyclerView inside it, both passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView; this.recyclerView = list; }
    /**
     * Returns the ConstraintLayout, not the RecyclerView.
     */
    @NonNull @Override public View getRoot() { return rootView; }
}
