/*
 * Seven suspend functions, none holding state, so they can be called in any order. Results and
 * failures come from BookingService unchanged.
 */
package usecase

import network.service.BookingService
import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.TotalBody

/**
 * Booking creation and availability, each call straight through the BookingService.
 */
class BookingUseCases(
    val bookingRepository: BookingService
) {
    /**
     * Named getTotal, but calls calculateTotal.
     */
    suspend fun getTotal(body: TotalBody) = bookingRepository.calculateTotal(body)

    /**
     * Returns whatever getServiceProviders gives for the body; the word recent is in this method's
     * name only.
     */
    suspend fun getRecentServiceProviders(body: ServiceProviderBody) = bookingRepository.getServiceProviders(body)

    suspend fun getServiceProviderAvailability(parameters: AvailabilityParameters) =
        bookingRepository.getAvailability(parameters)

    suspend fun createVisit(body: CreateVisitBody) = bookingRepository.createVisit(body)

    suspend fun createPackageVisit(body: CreatePackageVisitBody) = bookingRepository.createPackageVisit(body)

    /**
     * Visit id first and body second, in the service's own order.
     */
    suspend fun rescheduleVisit(visitId: String, body: RescheduleVisitBody) =
        bookingRepository.rescheduleVisit(visitId, body)

    /**
     * Takes a job id, not a visit id, unlike rescheduleVisit.
     */
    suspend fun createFlexiVisit(jobId: String, body: CreateFlexiVisitBody) =
        bookingRepository.createFlexiVisit(jobId, body)
}
