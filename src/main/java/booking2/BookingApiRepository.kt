/*
 * Implements BookingService by passing each call straight to the Retrofit-backed BookingApi, with
 * the arguments unchanged, and returns its ApiResponse as is. Nothing here catches, retries or
 * maps results, so whatever the API call throws reaches the caller. Some service methods have
 * different names from the endpoints they call, such as calculateTotal calling getTotal.
 */
package booking2

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.booking.AvailabilityParameters
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData
import com.synolin.consumer.domain.model.booking.CreatePackageVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitBody
import com.synolin.consumer.domain.model.booking.CreateVisitData
import com.synolin.consumer.domain.model.booking.RescheduleVisitBody
import com.synolin.consumer.domain.model.booking.ServiceProviderAvailabilityData
import com.synolin.consumer.domain.model.booking.ServiceProviderBody
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.booking.TotalData
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import network.service.BookingService

class BookingApiRepository(val bookingApiService: BookingApi) :
        BookingService {

    override suspend fun createVisit(body: CreateVisitBody): ApiResponse<CreateVisitData> {
        return bookingApiService.createVisit(body)
    }

    /**
     * jobId goes into the URL path of the PUT request, while the body carries the visit details.
     */
    override suspend fun createFlexiVisit(
        jobId: String, body: CreateFlexiVisitBody
    ): ApiResponse<CreateFlexiVisitData> {
        return bookingApiService.addFlexiVisit(jobId, body)
    }

    override suspend fun getAvailability(
        parameters: AvailabilityParameters
    ): ApiResponse<ServiceProviderAvailabilityData> {
        // Arguments are positional and must follow the interface's parameter order. Several
        // neighbours share a type (minDuration and maxDuration, lat and lon, addressId and
        // daysCount), so swapping them would still compile and send wrong values.
        return bookingApiService.getAvailability(
                parameters.addressId,
                parameters.workItemsIdsList,
                parameters.minDuration,
                parameters.maxDuration,
                parameters.date,
                parameters.daysCount,
                parameters.numberOfServiceProviders,
                parameters.serviceProvidersIds,
                parameters.packageId,
                parameters.lat,
                parameters.lon
        )
    }

    /**
     * This maps to the customer/recent_sps/query endpoint through getRecentServiceProviders.
     */
    override suspend fun getServiceProviders(
        body: ServiceProviderBody
    ): ApiResponse<List<ServiceProviderData>> {
        return bookingApiService.getRecentServiceProviders(body)
    }

    /**
     * Returns the PaymentTokenData that the reschedule endpoint answers with.
     */
    override suspend fun rescheduleVisit(visitId: String, body: RescheduleVisitBody): ApiResponse<PaymentTokenData> {
        return bookingApiService.rescheduleVisit(visitId, body)
    }

    override suspend fun calculateTotal(body: TotalBody): ApiResponse<TotalData> {
        return bookingApiService.getTotal(body)
    }

    override suspend fun createPackageVisit(body: CreatePackageVisitBody): ApiResponse<CreateVisitData> {
        return bookingApiService.createPackageVisit(body)
    }


}
