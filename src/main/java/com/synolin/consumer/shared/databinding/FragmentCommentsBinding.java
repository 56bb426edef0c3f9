package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout with a list, a text input and a submit button. Every field is final,
 * so one instance always refers to the same set of views.
 */
public final class ListWithInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatButton submitButton;

    public ListWithInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycler,
                                @NonNull ConstraintLayout container, @NonNull AppCompatEditText input,
                                @NonNull AppCompatButton submitButton) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
        this.container = container;
        this.input = input;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer layout, not the inner container.
        return rootLayout;
    }
}
