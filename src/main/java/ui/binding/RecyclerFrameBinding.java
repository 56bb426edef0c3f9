/*
 * Wraps a ConstraintLayout root and the RecyclerView inside it; the recycler field gives direct
 * access for setting an adapter or layout manager, and getRoot returns the root to attach.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerFrameBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
