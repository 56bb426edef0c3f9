/*
 * Wires the rate-visit dialog's nineteen views into one binding. inflate creates
 * view_rate_visit_modal, optionally adds it to parent and passes the root to bind. bind casts the
 * root to ConstraintLayout, looks up eighteen children by id and passes them positionally to the
 * constructor. The constructor stores each one under a field whose name differs from its parameter
 * name. The argument order in bind, the parameter order and the assignments must stay aligned,
 * because the pairing rests on position alone.
 */
package com.synolin.consumer.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.synolin.consumer.R;

/**
 * Binding for a form with a header, text input, list, checkbox, animation view and two rating
 * bars. Every field is non-null and fixed at construction.
 */
public final class ViewRateVisitModalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout addressDateLayout;

    @NonNull
    public final AppCompatTextView addressTextView;

    @NonNull
    public final AppCompatTextView dateTextView;

    @NonNull
    public final AppCompatCheckBox favoriteServiceProviderCheckBox;

    @NonNull
    public final AppCompatImageView favoriteServiceProviderInfoButton;

    @NonNull
    public final AppCompatTextView hoursTextView;

    @NonNull
    public final LottieAnimationView loaderAnimationView;

    @NonNull
    public final AppCompatTextView loaderQuote;

    @NonNull
    public final ConstraintLayout loaderViewGroup;

    @NonNull
    public final AppCompatEditText moreInfoEditText;

    @NonNull
    public final AppCompatButton rateVisitConfirmButton;

    @NonNull
    public final AppCompatTextView rateVisitMessageTextView;

    @NonNull
    public final AppCompatImageButton rateVisitModalCloseButton;

    @NonNull
    public final RecyclerView ratingCategoryRecyclerView;

    @NonNull
    public final View serviceProvidersSeparatorView;

    @NonNull
    public final AppCompatTextView spNameModalView;

    @NonNull
    public final AppCompatRatingBar spRatingBar;

    @NonNull
    public final AppCompatRatingBar visitRatingBar;

    /**
     * Nineteen positional parameters, several sharing a type. There are three ConstraintLayouts,
     * six text views and two rating bars, and arguments swapped within the same type compile
     * silently. Match the order listed here exactly.
     */
    public ViewRateVisitModalBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
                             @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                             @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView imageView,
                             @NonNull AppCompatTextView captionText, @NonNull LottieAnimationView animationView,
                             @NonNull AppCompatTextView labelText, @NonNull ConstraintLayout headerLayout,
                             @NonNull AppCompatEditText input, @NonNull AppCompatButton button,
                             @NonNull AppCompatTextView footerText, @NonNull AppCompatImageButton iconButton,
                             @NonNull RecyclerView recycler, @NonNull View divider,
                             @NonNull AppCompatTextView statusText, @NonNull AppCompatRatingBar ratingBar,
                             @NonNull AppCompatRatingBar secondRatingBar){
        this.rootLayout = rootLayout;
        // Parameter names do not match the fields: container becomes addressDateLayout, titleText
        // becomes addressTextView and subtitleText becomes dateTextView. Reordering a parameter
        // without its assignment shifts views into the wrong fields.
        this.addressDateLayout = container;
        this.addressTextView = titleText;
        this.dateTextView = subtitleText;
        this.favoriteServiceProviderCheckBox = checkBox;
        this.favoriteServiceProviderInfoButton = imageView;
        this.hoursTextView = captionText;
        this.loaderAnimationView = animationView;
        this.loaderQuote = labelText;
        // headerLayout is stored as loaderViewGroup, the third ConstraintLayout after rootLayout
        // and addressDateLayout. bind fills it from R.id.loaderViewGroup as the tenth argument.
        this.loaderViewGroup = headerLayout;
        this.moreInfoEditText = input;
        this.rateVisitConfirmButton = button;
        this.rateVisitMessageTextView = footerText;
        // iconButton is the only AppCompatImageButton, so it cannot be confused with imageView, an
        // AppCompatImageView that is stored as favoriteServiceProviderInfoButton.
        this.rateVisitModalCloseButton = iconButton;
        this.ratingCategoryRecyclerView = recycler;
        this.serviceProvidersSeparatorView = divider;
        this.spNameModalView = statusText;
        // The two rating bars differ only by position. The eighteenth argument, from
        // R.id.spRatingBar, goes to spRatingBar, and the nineteenth, from R.id.visitRatingBar,
        // goes to visitRatingBar. Swapping them still compiles.
        this.spRatingBar = ratingBar;
        this.visitRatingBar = secondRatingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outermost layout, not container or headerLayout.
        return rootLayout;
    }

    @NonNull
    public static ViewRateVisitModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent, when given, only supplies layout params; the
        // attach below can then be skipped.
        View root = inflater.inflate(R.layout.view_rate_visit_modal, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRateVisitModalBinding bind(@NonNull View rootView) {
        // The arguments follow the constructor's parameter order exactly. Each findViewById
        // searches under rootView, and an id that finds nothing is passed on as null without a
        // check. The first argument is the cast root, which throws ClassCastException for a view
        // that is not a ConstraintLayout.
        return new ViewRateVisitModalBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.addressDateLayout),
                rootView.findViewById(R.id.addressTextView),
                rootView.findViewById(R.id.dateTextView),
                rootView.findViewById(R.id.favoriteServiceProviderCheckBox),
                rootView.findViewById(R.id.favoriteServiceProviderInfoButton),
                rootView.findViewById(R.id.hoursTextView),
                rootView.findViewById(R.id.loaderAnimationView),
                rootView.findViewById(R.id.loaderQuote),
                rootView.findViewById(R.id.loaderViewGroup),
                rootView.findViewById(R.id.moreInfoEditText),
                rootView.findViewById(R.id.rateVisitConfirmButton),
                rootView.findViewById(R.id.rateVisitMessageTextView),
                rootView.findViewById(R.id.rateVisitModalCloseButton),
                rootView.findViewById(R.id.ratingCategoryRecyclerView),
                rootView.findViewById(R.id.serviceProvidersSeparatorView),
                rootView.findViewById(R.id.spNameModalView),
                rootView.findViewById(R.id.spRatingBar),
                rootView.findViewById(R.id.visitRatingBar));
    }
}
