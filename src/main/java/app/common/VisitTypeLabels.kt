/*
 * Maps each VisitType to its localized label; because the when is an expression, a new enum
 * constant will not compile until it gets a branch here.
 */
package app.common

import android.content.Context
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.VisitType

fun VisitType.visitTypeLabel(context: Context): String {
    return when (this) {
        VisitType.ONE_TIME -> context.getString(R.string.bookings_one_time)
        VisitType.RECURRING -> context.getString(R.string.bookings_recurring)
        VisitType.PACKAGE -> context.getString(R.string.bookings_package)
    }
}
