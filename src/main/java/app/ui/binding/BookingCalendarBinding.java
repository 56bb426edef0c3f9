/*
 * Holds fixed references to the views of a booking calendar screen, plus two nested bindings: one
 * for a checkout summary and one for a promo-code footer. There is no inflate or bind method, so
 * whoever builds this object must look up every view and pass it in the constructor's order.
 * getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.calendar.MaticCalendarView;

public final class BookingCalendarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckoutSummaryBinding summaryInclude;
    @NonNull
    public final MaticCalendarView calendarView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final PromoCodesBinding footerInclude;
    @NonNull
    public final AppCompatTextView emptyTextView, headerTextView, priceTextView, durationTextView, confirmTextView;
    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatTextView subtitleTextView;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final AppCompatTextView captionTextView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final AppCompatImageView arrowImageView, closeImageView;
    @NonNull
    public final View topDividerView, bottomDividerView;
    @NonNull
    public final ServiceProvidersView providersView;
    @NonNull
    public final RecyclerView timeSlotsRecyclerView;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    /**
     * Parameter order follows neither the field order nor type. There are eight AppCompatTextView,
     * three View and three AppCompatImageView arguments, so swapping two of the same type still
     * compiles and wires the wrong view into a field.
     */
    public BookingCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull View separatorView,
            @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView subtitleTextView,
            @NonNull CheckoutSummaryBinding summaryInclude, @NonNull AppCompatImageView iconImageView,
            @NonNull AppCompatTextView captionTextView, @NonNull MaticCalendarView calendarView,
            @NonNull NestedScrollView scrollView, @NonNull PromoCodesBinding footerInclude,
            @NonNull AppCompatTextView emptyTextView, @NonNull AppCompatImageView arrowImageView,
            @NonNull AppCompatTextView headerTextView, @NonNull AppCompatTextView priceTextView,
            @NonNull AppCompatTextView durationTextView, @NonNull View topDividerView,
            @NonNull View bottomDividerView, @NonNull ServiceProvidersView providersView,
            @NonNull RecyclerView timeSlotsRecyclerView, @NonNull AppCompatTextView confirmTextView,
            @NonNull AppCompatCheckBox agreeCheckBox, @NonNull AppCompatImageView closeImageView) {
        this.rootView = rootView; this.separatorView = separatorView; this.titleTextView = titleTextView; this.subtitleTextView = subtitleTextView;
        this.summaryInclude = summaryInclude; this.iconImageView = iconImageView; this.captionTextView = captionTextView; this.calendarView = calendarView; this.scrollView = scrollView;
        this.footerInclude = footerInclude; this.emptyTextView = emptyTextView; this.arrowImageView = arrowImageView; this.headerTextView = headerTextView;
        this.priceTextView = priceTextView; this.durationTextView = durationTextView; this.topDividerView = topDividerView; this.bottomDividerView = bottomDividerView;
        this.providersView = providersView; this.timeSlotsRecyclerView = timeSlotsRecyclerView; this.confirmTextView = confirmTextView; this.agreeCheckBox = agreeCheckBox;
        this.closeImageView = closeImageView; }
    /**
     * Returns the outer ConstraintLayout, never the root of summaryInclude or footerInclude.
     */
    @NonNull @Override public View getRoot() { return rootView; }
}
