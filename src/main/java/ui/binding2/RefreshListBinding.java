/*
 * Gives typed access to a refreshable list screen: the root layout, a retry button, an empty-state
 * view, the list and its swipe-refresh container. The constructor stores them as given, and
 * getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * View binding for a refreshable list layout.
 */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Each of the five parameters has a distinct type, so a misordered call fails to compile
     * rather than mixing fields.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton retryButton,
            @NonNull EmptyStateView emptyState,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.retryButton = retryButton;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout, not refreshLayout, even though the list sits inside a
        // swipe container.
        return root;
    }

}
