package app.ui.rowviews;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen with an icon, a title, two lists and a footer text, rooted at a
 * ConstraintLayout.
 */
public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatTextView footerView;

    /**
     * Stored by position: binding_back becomes iconView, the two RecyclerViews become firstList
     * then secondList, and binding_costMessage becomes footerView.
     */
    public ConstraintListBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatImageView binding_back, @NonNull final AppCompatTextView binding_title, @NonNull final RecyclerView binding_detailRecyclerView, @NonNull final RecyclerView binding_relatedRecyclerView, @NonNull final AppCompatTextView binding_costMessage)
    {
        this.rootLayout = view;
        this.iconView = binding_back;
        this.titleView = binding_title;
        this.firstList = binding_detailRecyclerView;
        this.secondList = binding_relatedRecyclerView;
        this.footerView = binding_costMessage;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}
