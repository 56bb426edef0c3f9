/*
 * Holds the views of one list row with a ConstraintLayout root: several text views, a rate button
 * and a star image. The static bind method looks up each child by resource id under a row that is
 * already inflated, and passes them to the constructor in parameter order. getRoot returns the row
 * itself. Nothing here inflates a layout, so the caller must inflate the row before calling bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

public final class MultiTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookingTitleTextView;

    @NonNull
    public final AppCompatTextView bookingDateTextView;

    @NonNull
    public final AppCompatButton bookingRateButton;

    @NonNull
    public final AppCompatTextView bookingServiceProviderNameTextView;

    @NonNull
    public final AppCompatTextView bookingPriceTextView;

    @NonNull
    public final AppCompatImageView bookingStarImageView;

    @NonNull
    public final AppCompatTextView bookingRatingTextView;

    @NonNull
    public final AppCompatTextView cancelledTextView;

    @NonNull
    public final AppCompatTextView finishedTextView;

    /**
     * Takes ten views in fixed order: root, title, date, rate button, provider name, price, star
     * image, rating, cancelled, finished. Most of them share the AppCompatTextView type, so
     * swapping two of them still compiles and only shows up as wrong content on screen.
     */
    public MultiTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bookingTitleTextView, @NonNull AppCompatTextView bookingDateTextView,
            @NonNull AppCompatButton bookingRateButton, @NonNull AppCompatTextView bookingServiceProviderNameTextView,
            @NonNull AppCompatTextView bookingPriceTextView, @NonNull AppCompatImageView bookingStarImageView,
            @NonNull AppCompatTextView bookingRatingTextView, @NonNull AppCompatTextView cancelledTextView,
            @NonNull AppCompatTextView finishedTextView) {
        this.rootView = rootView;
        this.bookingTitleTextView = bookingTitleTextView;
        this.bookingDateTextView = bookingDateTextView;
        this.bookingRateButton = bookingRateButton;
        this.bookingServiceProviderNameTextView = bookingServiceProviderNameTextView;
        this.bookingPriceTextView = bookingPriceTextView;
        this.bookingStarImageView = bookingStarImageView;
        this.bookingRatingTextView = bookingRatingTextView;
        this.cancelledTextView = cancelledTextView;
        this.finishedTextView = finishedTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds res/layout/list_item_history_booking.xml, whose ids are the field names. */
    @NonNull
    public static MultiTextBinding bind(@NonNull View v) {
        // The cast requires the passed view itself to be the ConstraintLayout root, not a parent
        // of it; any other type throws ClassCastException. Each findViewById result goes to the
        // constructor exactly as returned, with no null check.
        return new MultiTextBinding((ConstraintLayout) v, v.findViewById(R.id.bookingTitleTextView),
                v.findViewById(R.id.bookingDateTextView), v.findViewById(R.id.bookingRateButton),
                v.findViewById(R.id.bookingServiceProviderNameTextView), v.findViewById(R.id.bookingPriceTextView),
                v.findViewById(R.id.bookingStarImageView), v.findViewById(R.id.bookingRatingTextView),
                v.findViewById(R.id.cancelledTextView), v.findViewById(R.id.finishedTextView));
    }
}
