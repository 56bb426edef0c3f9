/*
 * Adapts a two-argument Kotlin function into a java.util.Comparator: compare hands both items to
 * the stored function and narrows its Number result to an int.
 */
package app.bookings.unrated;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator implements Comparator {

    public final Function2 comparison;

    public FunctionComparator(PackageComparator packageComparator) {
        this.comparison = packageComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function2 comparison = this.comparison;
        Intrinsics.checkNotNullParameter(comparison, "$tmp0");
        // A result that is not a Number throws ClassCastException here.
        return ((Number) comparison.invoke(first, second)).intValue();
    }
}
