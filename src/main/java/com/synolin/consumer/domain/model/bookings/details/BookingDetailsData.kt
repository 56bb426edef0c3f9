package com.synolin.consumer.domain.model.bookings.details

import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.bookings.visitTypeFrom
import com.squareup.moshi.Json

data class BookingDetailsData(
    @Json(name = "address_details") val addressDetails: AddressDetails? = null,
    @Json(name = "company_details") val companyDetails: CompanyDetails? = null,
    @Json(name = "contract_details") val contractDetails: ContractDetails? = null,
    @Json(name = "first_visit_in_contract") val firstVisitInContract: Any? = null,
    @Json(name = "is_currently_working") val isCurrentlyWorking: Boolean? = null,
    @Json(name = "last_visit_in_contract") val lastVisitInContract: Any? = null,
    @Json(name = "package_days_details") val packageDaysDetails: PackageDaysDetails? = null,
    @Json(name = "package_details") val packageDetails: PackageDetails? = null,
    @Json(name = "payment_type") val paymentType: String? = null,
    @Json(name = "promotion_details") val promotionDetails: Any? = null,
    @Json(name = "sp_details") val spDetails: SpDetails? = null,
    @Json(name = "visit") val visit: Visit? = null,
    @Json(name = "visit_type") val visitTypeString: String? = null,
    @Json(name = "workitems_details") val workItemsDetails: List<WorkItemsDetails>? = null,
    @Json(name = "upcoming_package_visits") val upcomingPackageVisits: List<UpcomingPackageVisit> = emptyList(),
    @Json(name = "cancellationFee") val cancellationFee: Double? = null,
    @Json(name = "flexi_visits_remaining") val flexiVisitsRemaining: Int? = null
) {
    /**
     * Adds totalAmount only for work items whose hasPriceTypeOne is true, giving 0.0 for a null
     * list; pendingWorkItems takes the other items.
     */
    val WorkItemTotal: Double
        get() = workItemsDetails?.filter { it.hasPriceTypeOne }?.sumOf { it.totalAmount } ?: 0.0

    val HasUpcomingPackageVisits: Boolean
        get() = upcomingPackageVisits.isNotEmpty()

    val totalAmount: Double
        get() {
            // This reads contract total, whereas the contractAmount property reads serviceFee
            // instead.
            val contractAmount = contractDetails?.total?.toDoubleOrNull() ?: 0.0
            val visitsPerPackage = getNumberOfVisitsPerPackage()
            // Unlike getNumberOfVisitsPerPackage, a count parsing to 0 is kept here, so the visit
            // term becomes 0.
            val durationWeeks = packageDetails?.durationWeeksCount?.toIntOrNull() ?: 1
            // Example: total "100", quantity 2.0, 3 visits per package and 4 weeks give 100 + 2 *
            // 3 * 4 = 124.
            return contractAmount + (getVisitQuantity() * visitsPerPackage * durationWeeks)
        }

    val pendingWorkItems: List<WorkItemsDetails>
        get() = workItemsDetails?.filter { !it.hasPriceTypeOne } ?: emptyList()

    val visitTitle: String
        get() = visit?.cVisitDate ?: ""

    val visitStatus: String
        get() = visit?.currency ?: ""

    val visitNote: String
        get() = visit?.cVisitTimeEnd ?: ""

    val visitHours: Double
        get() = visit?.discountAmount?.toDoubleOrNull() ?: 0.0

    /**
     * Falls back to 1.0 rather than 0.0, so a missing value leaves a product unchanged.
     */
    val visitMultiplier: Double
        get() = visit?.cDuration?.toDoubleOrNull() ?: 1.0

    val contractAmount: Double
        get() = contractDetails?.serviceFee?.toDoubleOrNull() ?: 0.0

    val visitType: VisitType
        get() = visitTypeFrom(visitTypeString)

    /**
     * Gets the quantity of visits for the package.
     */
    fun getVisitQuantity(): Double {
        // A missing or unparseable value gives 0.0, which reduces totalAmount to the contract
        // total.
        return visit?.taxAmount?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Calculates the number of visits per package based on package details.
     */
    fun getNumberOfVisitsPerPackage(): Int {
        // With no package data at all, both fallbacks are 1, so the result is 1.
        val totalOccurrences = packageDaysDetails?.occurrences?.toIntOrNull() ?: 1
        val durationWeeks = packageDetails?.durationWeeksCount?.toIntOrNull()?.takeIf { it != 0 } ?: 1
        // Integer division truncates: 10 occurrences over 4 weeks gives 2. A week count that
        // parses to 0 is treated as 1, like a missing one.
        return totalOccurrences / durationWeeks
    }

    /**
     * Calculates the number of days per visit based on package details.
     */
    fun getDaysPerVisit(): Int {
        val visitsPerPackage = getNumberOfVisitsPerPackage()
        val spsCount = packageDetails?.spsCount?.toIntOrNull() ?: 1
        // Integer division: 6 visits over spsCount "2" gives 3, while 2 over "3" gives 0.
        return visitsPerPackage / spsCount
    }

    /**
     * Checks if this package booking allows flexi visits.
     * @return true if flexi_visits_remaining is present and the visit has an id
     */
    fun isFlexiVisitAvailable(): Boolean {
        return flexiVisitsRemaining != null && visit?.id != null
    }
}
