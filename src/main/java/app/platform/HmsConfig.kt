/*
 * Reads the HMS API key string resource once, at construction.
 */
package app.platform

import com.synolin.consumer.R
import javax.inject.Inject

class HmsConfig @Inject constructor(val resourceProvider: DeviceInfo) {
    val hmsApiKey = resourceProvider.getString(R.string.hms_api_key_release)
}
