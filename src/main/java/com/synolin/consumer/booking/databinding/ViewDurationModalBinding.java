/*
 * Holds typed references to the duration sheet's views so callers can wire its close and confirm
 * buttons, seek bar, slot list and texts. inflate builds the tree and hands the root to bind,
 * which performs every id lookup itself and passes the results to a public constructor that only
 * stores them. Because the constructor does no lookups, code that already holds the views can
 * build a binding directly. Nothing here sets text, listeners or visibility; that is left to the
 * holder.
 */
package com.synolin.consumer.booking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/view_duration_modal.xml, the duration and time-slot sheet. Every field is final
 * and is set once by the constructor.
 */
public final class ViewDurationModalBinding implements ViewBinding {
    /**
     * Public and typed as ConstraintLayout, while getRoot returns the same object widened to View,
     * so code that needs ConstraintLayout methods should read this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout durationModalViewGroup;

    @NonNull
    public final AppCompatImageButton durationModalCloseButton;

    @NonNull
    public final AppCompatTextView durationModalDurationTextView;

    @NonNull
    public final AppCompatButton durationModalConfirmButton;

    @NonNull
  public final RecyclerView durationModalRecyclerView;

    @NonNull
    public final SeekBar durationModalSeekBar;

    @NonNull
    public final AppCompatTextView durationModalLabel;

    @NonNull
    public final AppCompatTextView durationModalTitleTextView;

    /**
     * Arguments are matched by position, in the ids' alphabetical order. Five parameters are
     * AppCompatTextView, so swapping any two still compiles but binds the wrong view.
     */
    public ViewDurationModalBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageButton durationModalCloseButton,
                               @NonNull AppCompatButton durationModalConfirmButton,
                               @NonNull AppCompatTextView durationModalDurationTextView,
                               @NonNull AppCompatTextView durationModalHoursTextView,
                               @NonNull AppCompatTextView durationModalIndicatorTextView,
                               @NonNull AppCompatTextView durationModalLabel,
                               @NonNull RecyclerView durationModalRecyclerView,
                               @NonNull SeekBar durationModalSeekBar,
                               @NonNull AppCompatTextView durationModalTitleTextView,
                               @NonNull RelativeLayout durationModalViewGroup) {
        // The assignments may run in any order; what matters is that each of the eleven final
        // fields is set exactly once before the constructor returns, or the class does not
        // compile.
        this.rootView = rootView;
        this.durationModalConfirmButton = durationModalConfirmButton;
        this.durationModalViewGroup = durationModalViewGroup;
        this.durationModalCloseButton = durationModalCloseButton;
        this.durationModalDurationTextView = durationModalDurationTextView;
        this.durationModalHoursTextView = durationModalHoursTextView;
        this.durationModalIndicatorTextView = durationModalIndicatorTextView;
        this.durationModalRecyclerView = durationModalRecyclerView;
        this.durationModalSeekBar = durationModalSeekBar;
        this.durationModalLabel = durationModalLabel;
        this.durationModalTitleTextView = durationModalTitleTextView;
    }

    /**
     * Returns the object stored in rootView, with the View type that ViewBinding declares, so a
     * caller needing the layout type must cast or use the field.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
  /**
   * Declared after getRoot but still final, so the constructor must assign both.
   */
  @NonNull
    public final AppCompatTextView durationModalIndicatorTextView;

  @NonNull
    public final AppCompatTextView durationModalHoursTextView;

    @NonNull
    public static ViewDurationModalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDurationModalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root itself; passing true would return the
        // parent, and bind's cast to ConstraintLayout would then fail.
        View root = inflater.inflate(R.layout.view_duration_modal, parent, false);
        // A caller that passes true must also pass a non-null parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDurationModalBinding bind(@NonNull View rootView) {
        // The lookups are written in the same sequence as the constructor's parameters; adding a
        // view means inserting its id at the matching place in both lists. The root must be a
        // ConstraintLayout for the cast to pass.
        return new ViewDurationModalBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.durationModalCloseButton),
                rootView.findViewById(R.id.durationModalConfirmButton),
                rootView.findViewById(R.id.durationModalDurationTextView),
                rootView.findViewById(R.id.durationModalHoursTextView),
                rootView.findViewById(R.id.durationModalIndicatorTextView),
                rootView.findViewById(R.id.durationModalLabel),
                rootView.findViewById(R.id.durationModalRecyclerView),
                rootView.findViewById(R.id.durationModalSeekBar),
                rootView.findViewById(R.id.durationModalTitleTextView),
                rootView.findViewById(R.id.durationModalViewGroup));
    }
}
