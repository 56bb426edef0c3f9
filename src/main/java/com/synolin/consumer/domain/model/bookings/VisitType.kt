/*
 * Turns a stored visit-type label back into its enum constant, defaulting to ONE_TIME.
 */
package com.synolin.consumer.domain.model.bookings

enum class VisitType(val value: String) {
    ONE_TIME("One time"),
    PACKAGE("Package"),
    RECURRING("Recurring");
}

fun visitTypeFrom(value: String?): VisitType {
    return when (value) {
        VisitType.PACKAGE.value -> VisitType.PACKAGE
        VisitType.RECURRING.value -> VisitType.RECURRING
        else -> {
            // Null, unrecognised labels and "One time" itself all end up here.
            return VisitType.ONE_TIME
        }
    }

}
