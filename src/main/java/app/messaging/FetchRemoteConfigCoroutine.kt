/*
 * Suspends while fetchAndActivate runs on the IO dispatcher against the service's lazily obtained
 * remote config.
 */
package app.messaging

import com.synolin.consumer.service.MaticMessagingService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRemoteConfigCoroutine(
    val service: MaticMessagingService
) {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            service.remoteConfigServiceLazy.value.fetchAndActivate()
        }
    }
}
