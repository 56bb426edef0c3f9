/*
 * Holds two RecyclerViews. The first one is also the root returned by getRoot; the second is only
 * stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull public final RecyclerView listRecyclerView;
    @NonNull public final RecyclerView secondaryRecyclerView;
    public DualRecyclerBinding(@NonNull RecyclerView first, @NonNull RecyclerView second) {
        this.listRecyclerView = first; this.secondaryRecyclerView = second; }
    @NonNull @Override public View getRoot() { return listRecyclerView; }
}
