/*
 * Declares a single suspend call that adds a user under an id and returns
 * RealtimeDatabaseAddUserData directly, without an ApiResponse wrapper.
 */
package network.service

import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserBody
import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserData

/**
 * Realtime database integration service.
 */
interface RealtimeDatabaseService {
    suspend fun addRealtimeUser(id: String, body: RealtimeDatabaseAddUserBody): RealtimeDatabaseAddUserData
}
