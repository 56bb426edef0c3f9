/*
 * Holds a NestedScrollView root with a header text view and a RecyclerView, all passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollableListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView headerTextView;
    @NonNull
    public final RecyclerView recyclerView;
    public ScrollableListBinding(@NonNull NestedScrollView root, @NonNull AppCompatTextView title,
            @NonNull RecyclerView list) { this.scrollView = root; this.headerTextView = title; this.recyclerView = list; }
    /**
     * Returns the NestedScrollView, so the whole screen scrolls as one, with the list nested
     * inside it.
     */
    @NonNull @Override public View getRoot() { return scrollView; }
}
