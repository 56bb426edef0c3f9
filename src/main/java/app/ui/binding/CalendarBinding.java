/*
 * Holds typed references to a screen's views under a ConstraintLayout root, including a nested
 * CheckoutSummaryBinding and the custom MaticCalendarView and ServiceProvidersView. There is no
 * inflate or bind method, so an instance exists only when code passes every view to the
 * constructor itself. getRoot then returns the root given there. All fields are public and final
 * and never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.calendar.MaticCalendarView;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding rather than flat fields, so its views are reached through toolbar's own
     * fields, not through this class.
     */
    @NonNull
    public final CheckoutSummaryBinding toolbar;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
  public final AppCompatImageView shareIcon;

    @NonNull
    public final ConstraintLayout calendarLayout;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView selectedDateText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Held as its concrete custom type, so callers can use its own methods without a cast.
     */
    @NonNull
    public final MaticCalendarView calendarView;

    @NonNull
    public final AppCompatImageView prevIcon;

    @NonNull
    public final AppCompatTextView monthText;

    @NonNull
  public final AppCompatTextView yearText;

    /**
     * providersView and providersList are separate fields; nothing in this class links the two.
     */
    @NonNull
    public final ServiceProvidersView providersView;

    @NonNull
    public final AppCompatImageView filterIcon;

    @NonNull
    public final AppCompatTextView filterText;

    /**
     * Nothing here sets an adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView providersList;

    @NonNull
    public final Space spacer;

    @NonNull
    public final View footerDivider1;

    @NonNull
    public final View footerDivider2;

    @NonNull
    public final View footerDivider3;

    /**
     * The fields are declared as footerTextOne, footerTextThree, footerTextTwo, but the
     * constructor takes One, Two, Three; callers must follow the parameter order.
     */
    @NonNull
    public final AppCompatTextView footerTextOne;

    @NonNull
    public final AppCompatTextView footerTextThree;

    @NonNull
    public final AppCompatTextView footerTextTwo;

    /**
     * Arguments map to fields by position, in an order unlike the field order. backIcon, infoIcon
     * and shareIcon are consecutive AppCompatImageView parameters, so passing them in another
     * order compiles yet leaves each field holding the wrong icon. The same holds for the three
     * footer dividers, which are all of type View.
     */
    public CalendarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageView backIcon,
                            @NonNull AppCompatImageView infoIcon,
                            @NonNull AppCompatImageView shareIcon,
                            @NonNull CheckoutSummaryBinding toolbar,
                            @NonNull View headerDivider,
                            @NonNull AppCompatTextView titleText,
                            @NonNull AppCompatImageView iconImage,
                            @NonNull AppCompatTextView dateText,
                            @NonNull AppCompatTextView hintText,
                            @NonNull ConstraintLayout calendarLayout,
                            @NonNull AppCompatTextView monthText,
                            @NonNull AppCompatImageView prevIcon,
                            @NonNull AppCompatTextView yearText,
                            @NonNull Space spacer,
                            @NonNull MaticCalendarView calendarView,
                            @NonNull AppCompatTextView selectedDateText,
                            @NonNull AppCompatTextView timeText,
                            @NonNull RecyclerView providersList,
                            @NonNull AppCompatImageView filterIcon,
                            @NonNull AppCompatTextView filterText,
                            @NonNull View footerDivider1,
                            @NonNull View footerDivider2,
                            @NonNull View footerDivider3,
                            @NonNull ServiceProvidersView providersView,
                            @NonNull AppCompatTextView footerTextOne,
                            @NonNull AppCompatTextView footerTextTwo,
                            @NonNull AppCompatTextView footerTextThree) {
        // The assignment order also differs from the parameter order; that has no effect, since
        // each line sets an independent final field exactly once.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.dateText = dateText;
        this.footerDivider1 = footerDivider1;
        this.footerDivider2 = footerDivider2;
        this.footerDivider3 = footerDivider3;
        this.footerTextOne = footerTextOne;
        this.footerTextThree = footerTextThree;
        this.footerTextTwo = footerTextTwo;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
        this.headerDivider = headerDivider;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.infoIcon = infoIcon;
        this.monthText = monthText;
        this.prevIcon = prevIcon;
        this.providersList = providersList;
        this.providersView = providersView;
        this.spacer = spacer;
        this.selectedDateText = selectedDateText;
        this.shareIcon = shareIcon;
        this.timeText = timeText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.yearText = yearText;
    }

    /**
     * Returns the root passed to the constructor, with no lookup.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
