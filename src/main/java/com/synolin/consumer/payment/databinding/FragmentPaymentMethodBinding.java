package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.core.emptyState.EmptyStateView;

/**
 * Binding for a list screen with a title, a RecyclerView, an EmptyStateView, a message text and an
 * action button.
 */
public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final AppCompatTextView messageView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Arguments follow field order. binding_emptyText becomes messageView, a separate view from
     * emptyState.
     */
    public EmptyListBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatTextView binding_title, @NonNull final RecyclerView binding_list, @NonNull final EmptyStateView binding_empty, @NonNull final AppCompatTextView binding_emptyText, @NonNull final AppCompatButton binding_actionBtn)
    {
        this.rootLayout = view;
        this.titleView = binding_title;
        this.listView = binding_list;
        this.emptyState = binding_empty;
        this.messageView = binding_emptyText;
        this.actionButton = binding_actionBtn;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
