/*
 * Gives typed access to the views of one inflated calendar layout. inflate builds the view tree
 * and hands its root to bind, which looks up each child by id and passes the results to the
 * constructor in parameter order. getRoot returns that same root, so the caller can attach it or
 * set it as content.
 */
package app.ui.rowviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/view_matic_calendar.xml: the days-full icon, the days-left text, the day grid,
 * the weekday header row and the months footer, rooted at a ConstraintLayout.
 */
public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView calendarDaysFullImageView;

    @NonNull
    public final AppCompatTextView calendarDaysLeftTextView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final AppCompatTextView footerView;

    /**
     * Stored by position: binding_back becomes calendarDaysFullImageView, the two RecyclerViews
     * become firstList then secondList, and binding_costMessage becomes footerView.
     */
    public ConstraintListBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatImageView binding_back, @NonNull final AppCompatTextView binding_title, @NonNull final RecyclerView binding_detailRecyclerView, @NonNull final RecyclerView binding_relatedRecyclerView, @NonNull final AppCompatTextView binding_costMessage)
    {
        this.rootLayout = view;
        this.calendarDaysFullImageView = binding_back;
        this.calendarDaysLeftTextView = binding_title;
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

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater never attaches the view itself; a non-null
        // parent still gives the root layout params that fit that parent.
        View root = inflater.inflate(R.layout.view_matic_calendar, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        // The root is cast to ConstraintLayout, so binding a view of another type throws
        // ClassCastException. The lookups are listed in the same order as the constructor's
        // parameters, so reordering one side without the other would store views in the wrong
        // fields.
        return new ConstraintListBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.calendarDaysFullImageView),
                rootView.findViewById(R.id.calendarDaysLeftTextView), rootView.findViewById(R.id.firstList),
                rootView.findViewById(R.id.secondList), rootView.findViewById(R.id.footerView));
    }
}
