package com.synolin.consumer.domain.model.bookings

/**
 * Each value is the exact status text that fromValue compares against, case-sensitively.
 */
public enum class VisitStatus(val value:String) {
    CANCELLED("Cancelled"),
    WORK_STARTED("Work Started"),
    WORK_ENDED("Work Ended"),
    /**
     * fromValue never returns PAID; it maps that text to WORK_ENDED.
     */
    PAID("Paid"),
    ASSIGNED("Assigned")
}

// A paid visit is shown as ended; unknown values fall back to ASSIGNED
fun fromValue(value:String?):VisitStatus = when(value){
    VisitStatus.CANCELLED.value -> VisitStatus.CANCELLED
    VisitStatus.WORK_STARTED.value -> VisitStatus.WORK_STARTED
    VisitStatus.PAID.value -> VisitStatus.WORK_ENDED
    VisitStatus.WORK_ENDED.value -> VisitStatus.WORK_ENDED
    else -> VisitStatus.ASSIGNED
}
