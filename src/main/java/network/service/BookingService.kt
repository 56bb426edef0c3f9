package network.service

import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.TotalBody

/**
 * Booking creation and availability management service.
 */
interface BookingService {
    suspend fun createVisit(createVisitBody: CreateVisitBody): Result<Any?>
    /**
     * The category travels as its own argument and is not part of the body.
     */
    suspend fun createFlexiVisit(category: String, flexiVisit: CreateFlexiVisitBody): Result<Any?>
    suspend fun getAvailability(params: AvailabilityParameters): Result<Any?>
    suspend fun getServiceProviders(params: ServiceProviderBody): Result<Any?>
    /**
     * This is the only call here whose success value is a non-null Any.
     */
    suspend fun rescheduleVisit(id: String, body: RescheduleVisitBody): Result<Any>
    suspend fun calculateTotal(total: TotalBody): Result<Any?>
    suspend fun createPackageVisit(createVisitBody: CreatePackageVisitBody): Result<Any?>
}
