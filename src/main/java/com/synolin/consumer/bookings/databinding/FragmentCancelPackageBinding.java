package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a button and a list under a ConstraintLayout root. The RecyclerView shows nothing until an
 * adapter and a layout manager are set on it.
 */
public final class ButtonRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final RecyclerView recyclerList;

    public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
