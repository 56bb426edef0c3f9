/*
 * Holds the views of one layout with a ConstraintLayout root: an EmptyStateView, a plain divider
 * View, a SwitchCompat and a RecyclerView. The caller supplies every view to the constructor, and
 * getRoot returns the stored root unchanged.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.core.emptyState.EmptyStateView;

public final class EmptyStateSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final View dividerView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Parameter order is root, empty state, divider, switch, list, and each field takes the
     * argument of the same name with no lookup or null check.
     */
    public EmptyStateSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView emptyState, @NonNull View dividerView,
            @NonNull SwitchCompat toggleSwitch, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.dividerView = dividerView;
        this.toggleSwitch = toggleSwitch;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
