package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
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

/**
 * Binding for a form with a header, text input, list, checkbox, animation view and two rating
 * bars. Every field is non-null and fixed at construction.
 */
public final class RatingFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatImageButton iconButton;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatRatingBar secondRatingBar;

    /**
     * Nineteen positional parameters, several sharing a type. There are three ConstraintLayouts,
     * six text views and two rating bars, and arguments swapped within the same type compile
     * silently. Match the order listed here exactly.
     */
    public RatingFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container,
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
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.captionText = captionText;
        this.animationView = animationView;
        this.labelText = labelText;
        this.headerLayout = headerLayout;
        this.input = input;
        this.button = button;
        this.footerText = footerText;
        this.iconButton = iconButton;
        this.recycler = recycler;
        this.divider = divider;
        this.statusText = statusText;
        this.ratingBar = ratingBar;
        this.secondRatingBar = secondRatingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outermost layout, not container or headerLayout.
        return rootLayout;
    }
}
