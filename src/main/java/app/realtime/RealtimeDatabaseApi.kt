/*
 * Retrofit definition that writes one user's record with an HTTP PUT to a per-user JSON path and
 * returns the decoded response.
 */
package app.realtime

import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserBody
import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserData

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface RealtimeDatabaseApi {

    @PUT("/users/{user_id}.json")
    suspend fun addUser(@Path("user_id") userId: String, @Body body: RealtimeDatabaseAddUserBody): RealtimeDatabaseAddUserData
}
