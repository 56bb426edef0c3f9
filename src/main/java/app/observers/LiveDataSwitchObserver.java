/*
 * Forwards every value a LiveData emits to one callback, with the kind number fixed at
 * construction choosing which switch branch runs. Each branch passes the callback and the string
 * "$tmp0" to j_2.g, then calls invoke with the value, so all branches deliver the value the same
 * way. They differ only in which class's static initMarker they read first, and kinds 21 and 24
 * read no field at all. Any kind outside 0 to 28, negatives included, runs the default branch.
 */
package app.observers;

import androidx.lifecycle.Observer;

import app.bookings2.FutureBookingsFragment;
import app.history.HistoryBookingsFragment;
import com.synolin.consumer.booking.packages.SchedulePackageFragment;
import com.synolin.consumer.booking.sp.ServiceProvidersView;
import com.synolin.consumer.booking.verticals.VerticalsFragment;
import com.synolin.consumer.booking.visit.ScheduleVisitFragment;
import com.synolin.consumer.bookings.cancel.CancelJobFragment;
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment;
import com.synolin.consumer.bookings.details.BookingDetailsFragment;
import com.synolin.consumer.calendar.MaticCalendarView;
import com.synolin.consumer.misc.help.HelpFragment;
import com.synolin.consumer.payment.card.AddCardFragment;
import com.synolin.consumer.payment.failure.ConfirmationFailureFragment;

import np.l_2;

import op.j_2;

public final class LiveDataSwitchObserver implements Observer {
    /**
     * Selects the branch; it is fixed for the observer's lifetime, so one instance always takes
     * the same path.
     */
    public final int kind;
    /**
     * Receives every emitted value, null included, since onChanged passes it through unchanged.
     */
    public final l_2 callback;

    /**
     * Example: kind 12 with callback cb makes each emission read BookingDetailsFragment.initMarker
     * and then call cb.invoke with the value.
     */
    public LiveDataSwitchObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // Each case reads a static field of its owning class before forwarding the value to the callback.
    @Override
    public final void onChanged(Object it) {
        // Dispatch depends on kind alone; the emitted value is never inspected, so handling its
        // type is left to the callback.
        switch (kind) {
            // Kind 0 is the only branch that reads SchedulePackageFragment.initMarker.
            case 0: {
                l_2 tmp0 = callback;
                int marker = SchedulePackageFragment.initMarker;
                j_2.g(tmp0, "$tmp0");
                // The invoke call runs synchronously inside onChanged, so the callback executes on
                // the main thread, where LiveData delivers observer calls.
                tmp0.invoke(it);
                break;
            }
            // Kind 1 is the only branch that reads ServiceProvidersView.initMarker.
            case 1: {
                l_2 tmp12 = callback;
                int marker = ServiceProvidersView.initMarker;
                j_2.g(tmp12, "$tmp0");
                tmp12.invoke(it);
                break;
            }
            // Kind 2 is the only branch that reads VerticalsFragment.initMarker.
            case 2: {
                l_2 tmp13 = callback;
                int marker = VerticalsFragment.initMarker;
                j_2.g(tmp13, "$tmp0");
                tmp13.invoke(it);
                break;
            }
            // Kinds 3, 4 and 5 read the same ScheduleVisitFragment field and run identical steps,
            // so they behave alike.
            case 3: {
                l_2 tmp14 = callback;
                int marker = ScheduleVisitFragment.initMarker;
                j_2.g(tmp14, "$tmp0");
                tmp14.invoke(it);
                break;
            }
            case 4: {
                l_2 tmp22 = callback;
                int marker = ScheduleVisitFragment.initMarker;
                j_2.g(tmp22, "$tmp0");
                tmp22.invoke(it);
                break;
            }
            case 5: {
                l_2 tmp32 = callback;
                int marker = ScheduleVisitFragment.initMarker;
                j_2.g(tmp32, "$tmp0");
                tmp32.invoke(it);
                break;
            }
            // Kinds 6 through 9 all read CancelJobFragment.initMarker and otherwise match every
            // other branch.
            case 6: {
                l_2 tmp15 = callback;
                int marker = CancelJobFragment.initMarker;
                j_2.g(tmp15, "$tmp0");
                tmp15.invoke(it);
                break;
            }
            case 7: {
                l_2 tmp23 = callback;
                int marker = CancelJobFragment.initMarker;
                j_2.g(tmp23, "$tmp0");
                tmp23.invoke(it);
                break;
            }
            case 8: {
                l_2 tmp33 = callback;
                int marker = CancelJobFragment.initMarker;
                j_2.g(tmp33, "$tmp0");
                tmp33.invoke(it);
                break;
            }
            case 9: {
                l_2 tmp4 = callback;
                int marker = CancelJobFragment.initMarker;
                j_2.g(tmp4, "$tmp0");
                tmp4.invoke(it);
                break;
            }
            // Kind 10 is the only branch that reads CancellationReasonsFragment.initMarker.
            case 10: {
                l_2 tmp16 = callback;
                int marker = CancellationReasonsFragment.initMarker;
                j_2.g(tmp16, "$tmp0");
                tmp16.invoke(it);
                break;
            }
            // Kinds 11 through 16, six branches, share BookingDetailsFragment.initMarker.
            case 11: {
                l_2 tmp17 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp17, "$tmp0");
                tmp17.invoke(it);
                break;
            }
            case 12: {
                l_2 tmp24 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp24, "$tmp0");
                tmp24.invoke(it);
                break;
            }
            case 13: {
                l_2 tmp34 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp34, "$tmp0");
                tmp34.invoke(it);
                break;
            }
            case 14: {
                l_2 tmp42 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp42, "$tmp0");
                tmp42.invoke(it);
                break;
            }
            case 15: {
                l_2 tmp5 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp5, "$tmp0");
                tmp5.invoke(it);
                break;
            }
            case 16: {
                l_2 tmp6 = callback;
                int marker = BookingDetailsFragment.initMarker;
                j_2.g(tmp6, "$tmp0");
                tmp6.invoke(it);
                break;
            }
            // Kinds 17 through 20 share FutureBookingsFragment.initMarker; kind 21 follows with no
            // field read.
            case 17: {
                l_2 tmp18 = callback;
                int marker = FutureBookingsFragment.initMarker;
                j_2.g(tmp18, "$tmp0");
                tmp18.invoke(it);
                break;
            }
            case 18: {
                l_2 tmp25 = callback;
                int marker = FutureBookingsFragment.initMarker;
                j_2.g(tmp25, "$tmp0");
                tmp25.invoke(it);
                break;
            }
            case 19: {
                l_2 tmp35 = callback;
                int marker = FutureBookingsFragment.initMarker;
                j_2.g(tmp35, "$tmp0");
                tmp35.invoke(it);
                break;
            }
            case 20: {
                l_2 tmp43 = callback;
                int marker = FutureBookingsFragment.initMarker;
                j_2.g(tmp43, "$tmp0");
                tmp43.invoke(it);
                break;
            }
            // No static field is read here; the value goes straight to j_2.g and then invoke.
            case 21: {
                l_2 tmp52 = callback;
                j_2.g(tmp52, "$tmp0");
                tmp52.invoke(it);
                break;
            }
            // Kind 22 is the only branch that reads HistoryBookingsFragment.initMarker.
            case 22: {
                l_2 tmp19 = callback;
                int marker = HistoryBookingsFragment.initMarker;
                j_2.g(tmp19, "$tmp0");
                tmp19.invoke(it);
                break;
            }
            // Kind 23 is the only branch that reads MaticCalendarView.initMarker.
            case 23: {
                l_2 tmp110 = callback;
                int marker = MaticCalendarView.initMarker;
                j_2.g(tmp110, "$tmp0");
                tmp110.invoke(it);
                break;
            }
            // Like kind 21, kind 24 reads no field before forwarding.
            case 24: {
                l_2 tmp26 = callback;
                j_2.g(tmp26, "$tmp0");
                tmp26.invoke(it);
                break;
            }
            // Kinds 25 through 27 share HelpFragment.initMarker.
            case 25: {
                l_2 tmp36 = callback;
                int marker = HelpFragment.initMarker;
                j_2.g(tmp36, "$tmp0");
                tmp36.invoke(it);
                break;
            }
            case 26: {
                l_2 tmp44 = callback;
                int marker = HelpFragment.initMarker;
                j_2.g(tmp44, "$tmp0");
                tmp44.invoke(it);
                break;
            }
            case 27: {
                l_2 tmp53 = callback;
                int marker = HelpFragment.initMarker;
                j_2.g(tmp53, "$tmp0");
                tmp53.invoke(it);
                break;
            }
            // Kind 28 is the last explicit kind and reads AddCardFragment.initMarker.
            case 28: {
                l_2 tmp7 = callback;
                int marker = AddCardFragment.initMarker;
                j_2.g(tmp7, "$tmp0");
                tmp7.invoke(it);
                break;
            }
            // Handles every kind not listed above, such as 29 or -1, and reads
            // ConfirmationFailureFragment.initMarker before forwarding.
            default: {
                l_2 tmp8 = callback;
                int marker = ConfirmationFailureFragment.initMarker;
                j_2.g(tmp8, "$tmp0");
                tmp8.invoke(it);
                break;
            }
        }
    }
}
