/*
 * Collects the views of a RelativeLayout screen: two buttons, title and subtitle texts, two lists,
 * an overlay view, an empty-state view, two dividers and a footer text.
 */
package app.ui.screens;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.core.emptyState.EmptyStateView;

public final class RelativeListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final EmptyStateView emptyState;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final AppCompatTextView footerView;

    /**
     * The twelve arguments map by position, not by name. After the root come primaryButton,
     * titleView, subtitleView, listView, overlayView, secondaryButton, emptyState, dividerTop,
     * dividerBottom, bottomList and finally footerView. Since several parameters share types, such
     * as the two buttons, two lists and three text views, swapping two of them still compiles but
     * puts views in the wrong fields.
     */
    public RelativeListBinding(@NonNull final RelativeLayout view, @NonNull final AppCompatButton binding_viewAllBtn, @NonNull final AppCompatTextView binding_tvSeeAllHdr, @NonNull final AppCompatTextView binding_viewAll, @NonNull final RecyclerView binding_rvViewAll, @NonNull final View binding_vEmpty, @NonNull final AppCompatButton binding_viewAllBtn2, @NonNull final EmptyStateView binding_emptyState, @NonNull final View binding_separatorTop, @NonNull final View binding_separator, @NonNull final RecyclerView binding_rvPopularSearch, @NonNull final AppCompatTextView binding_disclaimer)
    {
        this.rootLayout = view;
        this.primaryButton = binding_viewAllBtn;
        this.titleView = binding_tvSeeAllHdr;
        this.subtitleView = binding_viewAll;
        this.listView = binding_rvViewAll;
        this.overlayView = binding_vEmpty;
        this.secondaryButton = binding_viewAllBtn2;
        this.emptyState = binding_emptyState;
        this.dividerTop = binding_separatorTop;
        this.dividerBottom = binding_separator;
        this.bottomList = binding_rvPopularSearch;
        this.footerView = binding_disclaimer;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
