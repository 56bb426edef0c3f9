/*
 * Implements RealtimeDatabaseService by passing addRealtimeUser calls straight to the Retrofit
 * API. Because nothing is caught, any network or HTTP error from the call reaches the caller
 * unchanged.
 */
package app.realtime

import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserBody
import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserData

import network.service.RealtimeDatabaseService

class RealtimeDatabaseRepository(val realtimeDatabaseApiService: RealtimeDatabaseApi) : RealtimeDatabaseService {

    override suspend fun addRealtimeUser(userId: String, body: RealtimeDatabaseAddUserBody): RealtimeDatabaseAddUserData {
        return realtimeDatabaseApiService.addUser(userId, body)
    }

}
