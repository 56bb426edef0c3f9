/*
 * Reads the Google advertising id through Adjust and returns it as this AppConfigService's result,
 * suspending the caller until the id, possibly null, is delivered.
 */
package adid

import android.content.Context
import com.adjust.sdk.Adjust
import kotlin.coroutines.suspendCoroutine
import network.service.AppConfigService

class GoogleAdIdProvider(private val appContext: Context) : AppConfigService {
    override suspend fun getAppConfig(): String? =
        suspendCoroutine<String?> {
            Adjust.getGoogleAdId(appContext, ContinuationResultListener(it))
        }
}
