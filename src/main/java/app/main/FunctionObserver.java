/*
 * Wraps a Kotlin single-argument function as a LiveData Observer, forwarding each emitted value to
 * it and ignoring the result. A numeric case id chosen at construction picks one of thirty
 * branches. All branches run the same null check and invocation, and they differ only in whether,
 * and from which class, a CLASS_INIT field is read first. Cases 6 and 7 read nothing, and case 13
 * reads BaseBindingFragment. Any id that matches no case uses the default branch, which reads
 * HomeFragment.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.synolin.consumer.MainActivity;
import com.synolin.consumer.address.details.AddressDetailsFragment;
import com.synolin.consumer.address.list.AddressesFragment;
import com.synolin.consumer.auth.signup.SignUpFragment;
import com.synolin.consumer.auth.start.StartFragment;
import com.synolin.consumer.auth.verify.VerifyFragment;
import com.synolin.consumer.booking.availability.NoAvailabilityFragment;
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment;
import com.synolin.consumer.booking.filters.PackageFiltersFragment;
import com.synolin.consumer.booking.home.HomeFragment;

import app.location.LocationPickerFragment;
import app.ui.base.BaseBindingFragment;
import app.booking.BookingCalendarFragment;
import app.booking.BookingHostFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {
    // Selects which of the observer bodies runs.
    public final int caseId;
    /**
     * The function each observed value is passed to. It is final, so the pairing of id and
     * function set in the constructor holds for the observer's lifetime. It is checked for null
     * only when a value arrives.
     */
    public final Function1 function;

    /**
     * Stores both arguments as given, with no range check on caseId. An id above 28 or below 0 is
     * accepted and simply selects the default branch.
     */
    public FunctionObserver(int caseId, Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both fields are read once into locals. Since both are final, these locals match the
        // fields throughout the call.
        int i = this.caseId;
        Function1 function1 = this.function;
        // Worked example: an observer built with caseId 23 reads
        // NoAvailabilityFragment.CLASS_INIT, checks the function, calls it with obj and returns.
        // One built with caseId 99 does the same through default, but reads
        // HomeFragment.CLASS_INIT instead.
        switch (i) {
            case 0: {
                // The read result goes into an unused local. If the field is not a compile-time
                // constant, the read can cause MainActivity to be initialized on first access.
                int ignored = MainActivity.CLASS_INIT;
                // Fails fast with a Kotlin null-check exception if the function is null, so
                // nothing is forwarded in that case.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // obj is forwarded as delivered, null included. The return value is discarded, and
                // exceptions from the function propagate to whoever called onChanged.
                function1.invoke(obj);
                return;
            }
            case 1: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 2: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 3: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 4: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 5: {
                int ignored = MainActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            // Cases 6 and 7 skip the class-field read and go straight to the check and the call.
            // Otherwise their runtime result is the same as every other branch.
            case 6:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8: {
                int ignored = AddressDetailsFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 9: {
                int ignored = AddressesFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 10: {
                int ignored = LocationPickerFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 11: {
                int ignored = LocationPickerFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 12: {
                int ignored = LocationPickerFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 13: {
                // The only branch that touches BaseBindingFragment; apart from that read, it
                // matches its neighbours.
                int ignored = BaseBindingFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 14: {
                int ignored = SignUpFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 15: {
                int ignored = StartFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 16: {
                int ignored = VerifyFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 17: {
                int ignored = BookingHostFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 18: {
                // Identical to case 17, so moving an observer between ids 17 and 18 changes
                // nothing observable.
                int ignored = BookingHostFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 19: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 20: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 21: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 22: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 23: {
                int ignored = NoAvailabilityFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 24: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 25: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 26: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 27: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 28: {
                int ignored = PackageFiltersFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            // Handles every id without a case of its own, including 29 and above. No numbered case
            // in this class reads HomeFragment, so default is the only branch that does.
            default: {
                int ignored = HomeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
        }
    }
}
