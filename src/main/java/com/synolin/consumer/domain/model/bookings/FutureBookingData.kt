/*
 * Models one upcoming booking read from JSON by Moshi, with every field optional. The getters in
 * the body derive ids and display values from the nested visit, falling back to the job id, zero
 * or "0" when the visit is missing. The visit type stays a raw string until visitType is read.
 */
package com.synolin.consumer.domain.model.bookings

import com.squareup.moshi.Json

data class FutureBookingData(
    @Json(name = "address") val address: Address? = null,
    @Json(name = "address_details") val addressDetails: AddressDetails? = null,
    @Json(name = "company_details") val companyDetails: CompanyDetails? = null,
    @Json(name = "contract_details") val contractDetails: ContractDetails? = null,
    @Json(name = "contract_days") val contractDays: ContractDays? = null,
    @Json(name = "is_currently_working") val isCurrentlyWorking: Boolean = false,
    @Json(name = "package_details") val packageDetails: PackageDetails? = null,
    @Json(name = "package_days_details") val packageDaysDetails: PackageDaysDetails? = null,
    @Json(name = "visit") val visit: Visit? = null,
    @Json(name = "visit_type") private val visitTypeString: String? = null,
    @Json(name = "job_id") val jobId: String? = null,
    @Json(name = "flexi_visits_remaining") val flexiVisitsRemaining: Int? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "workitems_details") val workItemsDetails: List<PackageWorkItem>? = null,
    @Json(name = "upcoming_package_visits") val upcomingFlexiVisits: List<Visit>? = null,
    @Json(name = "workitem_filters") val workItemsFilters: List<Int>? = null,
) {
    /**
     * Prefers the visit id and falls back to the job id, so an unassigned flexi package is still
     * identified by its job.
     */
    val bookingId: String?
        get() = visit?.visitId ?: jobId

    // Recurring bookings are identified by the job, all others by their visit.
    val effectiveJobId: String?
        get() = if (visitType == VisitType.RECURRING) jobId else visit?.visitId

    /**
     * A missing count is treated as zero.
     */
    val flexiVisitsRemainingCount: Int
        get() = flexiVisitsRemaining ?: 0

    val visitCode: String
        get() = visit?.visitDuration ?: "0"

    val visitReference: String
        get() = visit?.visitDate ?: "0"

    val visitType: VisitType
        get() = visitTypeFrom(visitTypeString)

    // Flexi package that has no visit scheduled yet.
    val isUnassignedFlexiPackage: Boolean
        get() = packageDetails?.flexi == true && visit?.visitId == null

    // Flexi package that already has a visit scheduled.
    val isAssignedFlexiPackage: Boolean
        get() = packageDetails?.flexi == true && visit?.visitId != null

    /**
     * Declared outside the constructor, so these are left out of equals, hashCode, toString and
     * copy; a copy starts again at false and an empty string.
     */
    var isSavedInCalendar: Boolean = false
    var serviceType: String = ""
}
