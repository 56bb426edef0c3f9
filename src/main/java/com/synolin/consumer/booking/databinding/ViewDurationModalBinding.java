package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the filter sheet. Every field is final and is set once by the constructor.
 */
public final class FilterSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
  public final RecyclerView optionsList;

    @NonNull
    public final SeekBar priceSeekBar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments are matched by position, and their order differs from the field order. Five
     * parameters are AppCompatTextView, so swapping any two still compiles but binds the wrong
     * view.
     */
    public FilterSheetBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatImageButton closeButton,
                               @NonNull AppCompatButton applyButton,
                               @NonNull AppCompatTextView countText,
                               @NonNull AppCompatTextView maxPriceText,
                               @NonNull AppCompatTextView minPriceText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull RecyclerView optionsList,
                               @NonNull SeekBar priceSeekBar,
                               @NonNull AppCompatTextView titleText,
                               @NonNull RelativeLayout bottomBar) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.countText = countText;
        this.maxPriceText = maxPriceText;
        this.minPriceText = minPriceText;
        this.optionsList = optionsList;
        this.priceSeekBar = priceSeekBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
  /**
   * Declared after getRoot but still final, so the constructor must assign both.
   */
  @NonNull
    public final AppCompatTextView minPriceText;

  @NonNull
    public final AppCompatTextView maxPriceText;
}
