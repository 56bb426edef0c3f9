/*
 * Declares suspend calls for creating visits in three forms (single, flexi, package), for looking
 * up availability and service providers, for rescheduling and for pricing a total. Each call wraps
 * its typed result in ApiResponse and must be made from a coroutine.
 */
package network.service

import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.ServiceProviderAvailabilityData
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.payment.PaymentTokenData

/**
 * Booking creation and availability management service.
 */
interface BookingService {
    /**
     * Returns the same CreateVisitData type as createPackageVisit, so callers can handle both
     * results alike.
     */
    suspend fun createVisit(createVisitBody: CreateVisitBody): ApiResponse<CreateVisitData>
    /**
     * Unlike the other two create calls, this one takes a category string apart from the body and
     * returns its own CreateFlexiVisitData.
     */
    suspend fun createFlexiVisit(category: String, flexiVisit: CreateFlexiVisitBody): ApiResponse<CreateFlexiVisitData>
    suspend fun getAvailability(params: AvailabilityParameters): ApiResponse<ServiceProviderAvailabilityData>
    suspend fun getServiceProviders(params: ServiceProviderBody): ApiResponse<List<ServiceProviderData>>
    /**
     * Rescheduling returns PaymentTokenData rather than visit data, and the visit is named by a
     * String id.
     */
    suspend fun rescheduleVisit(id: String, body: RescheduleVisitBody): ApiResponse<PaymentTokenData>
    suspend fun calculateTotal(total: TotalBody): ApiResponse<TotalData>
    suspend fun createPackageVisit(createVisitBody: CreatePackageVisitBody): ApiResponse<CreateVisitData>
}
