/*
 * Holds the views of one layout with a ConstraintLayout root: an EmptyStateView, a text view and a
 * RecyclerView. The caller finds the views and passes them to the constructor, and getRoot returns
 * that same root for the host to attach.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.core.emptyState.EmptyStateView;

public final class EmptyStateListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final RecyclerView recyclerList;

    public EmptyStateListBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView emptyState, @NonNull AppCompatTextView messageText,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.messageText = messageText;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
