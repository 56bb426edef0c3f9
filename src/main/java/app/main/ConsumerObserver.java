/*
 * Adapts a Kotlin one-argument function to the LiveData Observer interface: each value delivered
 * to onChanged is passed straight to the stored function, and the function's result is discarded.
 * One class serves many call sites by carrying an integer case id. Every case shown runs the same
 * null check and then invokes the function. The cases differ only in which class's CLASS_INIT
 * field is read first, and case 5 reads none. Ids outside the listed cases fall through to the
 * default branch, so no id is rejected.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.synolin.consumer.MainActivity;
import com.synolin.consumer.address.details.AddressDetailsFragment;
import com.synolin.consumer.address.list.AddressesFragment;
import com.synolin.consumer.auth.signin.SignInFragment;
import com.synolin.consumer.auth.signup.SignUpFragment;
import com.synolin.consumer.auth.verify.VerifyFragment;
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment;
import com.synolin.consumer.booking.filters.PackageFilterOptionsFragment;
import com.synolin.consumer.booking.filters.PackageFiltersFragment;
import com.synolin.consumer.booking.home.HomeFragment;

import app.location.LocationPickerFragment;
import app.booking.BookingCalendarFragment;
import app.booking.BookingHostFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerObserver implements Observer {
    // Selects which of the observer bodies runs.
    public final int caseId;
    /**
     * Function that receives every observed value. It is final and is never reassigned. It is
     * checked for null on each call in onChanged rather than in the constructor, so a null
     * function is only noticed when the first value arrives.
     */
    public final Function1 function;

    /**
     * Takes the case id first and the function second. Neither is validated, so any int is
     * accepted and is mapped by the switch in onChanged.
     */
    public ConsumerObserver(int i, Function1 function1) {
        this.caseId = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.caseId;
        Function1 function1 = this.function;
        // Cases 0 through 28 each have their own branch, and every other value, negative ones
        // included, takes default. For example, caseId 40 behaves exactly like caseId 28: it reads
        // HomeFragment.CLASS_INIT and then invokes the function.
        switch (i) {
            case 0: {
                // The value goes into an unused local. If the field is not a compile-time
                // constant, reading it makes the JVM initialize MainActivity on first access. The
                // value itself is otherwise unused.
                int ignored = MainActivity.CLASS_INIT;
                // Throws at once if the function is null, reporting the label given here, so the
                // failure happens before the value is consumed.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The observed value, null included, is handed over unchanged. Whatever the
                // function returns is dropped, and any exception it throws propagates out of
                // onChanged.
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
            // The one branch with no class-field read: it goes straight to the null check and the
            // call. Apart from any class initialization, it has the same observable result as the
            // other cases.
            case 5:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6: {
                // From here on, each branch reads the field of a different fragment class. Several
                // consecutive ids share one class, such as 7 and 8 for AddressesFragment, yet they
                // remain separate branches.
                int ignored = AddressDetailsFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 7: {
                int ignored = AddressesFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 8: {
                int ignored = AddressesFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 9: {
                int ignored = LocationPickerFragment.CLASS_INIT;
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
                int ignored = SignInFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 12: {
                int ignored = SignInFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 13: {
                int ignored = SignUpFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 14: {
                int ignored = VerifyFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 15: {
                int ignored = VerifyFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 16: {
                int ignored = BookingHostFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 17: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 18: {
                int ignored = BookingCalendarFragment.CLASS_INIT;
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
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 21: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 22: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 23: {
                int ignored = BookingCheckoutFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 24: {
                int ignored = PackageFilterOptionsFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 25: {
                int ignored = PackageFiltersFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 26: {
                int ignored = HomeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 27: {
                int ignored = HomeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 28: {
                int ignored = HomeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            // Reached by any id other than 0 to 28. Its body is identical to cases 26 to 28, so
            // those ids and all unknown ids behave the same.
            default: {
                int ignored = HomeFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
        }
    }
}
