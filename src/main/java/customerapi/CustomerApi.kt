/*
 * Declares the customer endpoints as suspend Retrofit calls, each wrapping its payload in
 * ApiResponse; CustomerRepositoryImpl pairs one service method with each.
 */
package customerapi

import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.domain.model.profile.EditProfileBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CustomerApi {
    @GET("ralrolor/tickets")
    suspend fun getSupportTickets(): ApiResponse<List<List<SupportTicketData>>>

    @POST("customer/delete")
    suspend fun deleteCustomer(): ApiResponse<Any>

    /**
     * Shares the customer/self path with getCustomer, and only the POST verb selects the update;
     * the reply carries the customer, which may be null.
     */
    @POST("customer/self")
    suspend fun updateProfile(@Body body: EditProfileBody): ApiResponse<CustomerData?>

    @GET("customer/self")
    suspend fun getCustomer(): ApiResponse<CustomerData?>

    @POST("customer/deviceToken")
    suspend fun updateDeviceToken(@Body body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any>

    @POST("customer/huaweiDeviceToken")
    suspend fun updateHuaweiDeviceToken(@Body body: UpdateCustomerPushDeviceTokenBody): ApiResponse<Any>

}
