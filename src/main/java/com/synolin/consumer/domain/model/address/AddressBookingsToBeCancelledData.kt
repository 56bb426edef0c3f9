/*
 * Moshi-mapped counts of visits that would be cancelled, in total, with fees and with refunds.
 */
package com.synolin.consumer.domain.model.address

import com.squareup.moshi.Json

data class AddressBookingsToBeCancelledData(
    @Json(name = "numberOfVisitsToBeCancelled") val numberOfVisitsToBeCancelled: Int,
    @Json(name = "numberOfVisitsToBeCancelledWithCancellationFees") val numberOfVisitsToBeCancelledWithCancellationFees: Int,
    @Json(name = "numberOfVisitsToBeCancelledWithRefunds") val numberOfVisitsToBeCancelledWithRefunds: Int
) {
    /**
     * True when any of the three counts is non-zero; for example counts 0, 0 and 2 give true, and
     * 0, 0, 0 give false.
     */
    fun hasAnyVisitsToBeCancelled() =
        numberOfVisitsToBeCancelled != 0 || numberOfVisitsToBeCancelledWithCancellationFees != 0 || numberOfVisitsToBeCancelledWithRefunds != 0
}
