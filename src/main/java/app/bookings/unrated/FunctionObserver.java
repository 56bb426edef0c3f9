/*
 * Wraps a one-argument Kotlin function as an androidx.lifecycle Observer, so the function can be
 * registered wherever an Observer is expected. The constructor fixes an index and the function,
 * and neither field ever changes afterwards. Each time a value is delivered, onChanged switches on
 * the index, reads one static constant from the class tied to that branch, checks that the
 * function is not null, and passes the value to it. Every branch forwards the value the same way
 * and drops the function's result. The index therefore changes which constant is read, not what
 * the function receives.
 */
package app.bookings.unrated;

import androidx.lifecycle.Observer;

import app.bookings2.FutureBookingsFragment;
import app.history.HistoryBookingsFragment;

import com.synolin.consumer.booking.home.HomeFragment;
import com.synolin.consumer.booking.packages.SchedulePackageFragment;
import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.booking.verticals.VerticalsFragment;
import com.synolin.consumer.booking.verticals.digital.VerticalPackagesFragment;
import com.synolin.consumer.booking.visit.ScheduleVisitFragment;
import com.synolin.consumer.bookings.cancel.CancelJobFragment;
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment;
import com.synolin.consumer.bookings.details.BookingDetailsFragment;
import com.synolin.consumer.calendar.MaticCalendarView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    /**
     * Chooses the switch branch in onChanged; 0 to 28 have their own cases, and every other value,
     * negatives included, lands in default.
     */
    public final int index;
    /**
     * Called once per delivered value with that value as its only argument; whatever it returns is
     * discarded.
     */
    public final Function1 function;

    public FunctionObserver(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Worked example: with index 9 the switch enters the ScheduleVisitFragment group, reads
        // DEFAULT_VALUE, then calls function.invoke(obj) exactly once before returning.
        switch (this.index) {
            // Indexes 0 and 1 both read HomeFragment.DEFAULT_VALUE and are otherwise identical.
            case 0:
                {
                    Function1 function = this.function;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    // Throws if function is null, so a null function fails here, before invoke is
                    // reached.
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    // obj is passed on unchanged and may be null if the source delivers null;
                    // handling that is left to the function.
                    function.invoke(obj);
                    // Each branch must return; without it control would fall into the next case
                    // and invoke the function a second time for the same value.
                    return;
                }
            case 1:
                {
                    Function1 function = this.function;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Index 2 reads SchedulePackageFragment.DEFAULT_INDEX before forwarding the value.
            case 2:
                {
                    Function1 function = this.function;
                    int defaultIndex = SchedulePackageFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Index 3 reads ServiceProvidersView.INITIAL_VALUE before forwarding.
            case 3:
                {
                    Function1 function = this.function;
                    int initialValue = ServiceProvidersView.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 4 and 5 share VerticalsFragment.INITIAL_VALUE.
            case 4:
                {
                    Function1 function = this.function;
                    int initialValue = VerticalsFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 5:
                {
                    Function1 function = this.function;
                    int initialValue = VerticalsFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Index 6 reads VerticalPackagesFragment.DEFAULT_INT.
            case 6:
                {
                    Function1 function = this.function;
                    int defaultInt = VerticalPackagesFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 7 through 12, six branches in all, each read
            // ScheduleVisitFragment.DEFAULT_VALUE and behave the same.
            case 7:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 8:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 9:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 10:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 11:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 12:
                {
                    Function1 function = this.function;
                    int defaultValue = ScheduleVisitFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 13, 14 and 15 read CancelJobFragment.DEFAULT_VALUE.
            case 13:
                {
                    Function1 function = this.function;
                    int defaultValue = CancelJobFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 14:
                {
                    Function1 function = this.function;
                    int defaultValue = CancelJobFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 15:
                {
                    Function1 function = this.function;
                    int defaultValue = CancelJobFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 16 and 17 read CancellationReasonsFragment.DEFAULT_VALUE.
            case 16:
                {
                    Function1 function = this.function;
                    int defaultValue = CancellationReasonsFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 17:
                {
                    Function1 function = this.function;
                    int defaultValue = CancellationReasonsFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 18 through 24, seven branches, all read
            // BookingDetailsFragment.DEFAULT_INDEX.
            case 18:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 19:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 20:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 21:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 22:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 23:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 24:
                {
                    Function1 function = this.function;
                    int defaultIndex = BookingDetailsFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Indexes 25 and 26 read FutureBookingsFragment.PLACEHOLDER_ZERO.
            case 25:
                {
                    Function1 function = this.function;
                    int placeholderZero = FutureBookingsFragment.PLACEHOLDER_ZERO;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            case 26:
                {
                    Function1 function = this.function;
                    int placeholderZero = FutureBookingsFragment.PLACEHOLDER_ZERO;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Index 27 reads no constant at all and goes straight to the null check and the call.
            case 27:
                {
                    Function1 function = this.function;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Index 28 reads HistoryBookingsFragment.INITIAL_OFFSET.
            case 28:
                {
                    Function1 function = this.function;
                    int initialOffset = HistoryBookingsFragment.INITIAL_OFFSET;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
            // Reached for any index not listed above, for example 29 or -1; it reads
            // MaticCalendarView.DEFAULT_VALUE and forwards the value like every other branch.
            default:
                {
                    Function1 function = this.function;
                    int defaultValue = MaticCalendarView.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(function, "$tmp0");
                    function.invoke(obj);
                    return;
                }
        }
    }
}
