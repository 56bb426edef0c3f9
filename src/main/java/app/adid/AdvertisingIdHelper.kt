/*
 * Reads the device advertising ID through Google Play Services and wraps it in an
 * AdvertisingIdInfo, with the limit-ad-tracking flag as 1 or 0. Every failure is logged and
 * returns null.
 */
package app.adid

import android.content.Context
import app.adinfo.AdvertisingIdInfo
import app.logger.SdkLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

object AdvertisingIdHelper {
    fun getAdvertisementInfo(context: Context): AdvertisingIdInfo? {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val adId = adInfo.id
            // A null or empty ID counts as unavailable, so callers never get an info object
            // without an ID.
            if (adId.isNullOrEmpty()) return null
            val isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
            // For example, limited tracking gives 1 and unrestricted tracking gives 0.
            return AdvertisingIdInfo(adId, if (isLimitAdTrackingEnabled) 1 else 0, 2)
        } catch (e: GooglePlayServicesNotAvailableException) {
            SdkLogger.log(1) { "Core_AdIdHelper getAdvertisementInfo() : Google Play Services not found." }
        } catch (e: GooglePlayServicesRepairableException) {
            SdkLogger.log(1) { "Core_AdIdHelper getAdvertisementInfo() : Google Play Services repairing." }
        } catch (e: Exception) {
            SdkLogger.logException(1, e) { "Core_AdIdHelper getAdvertisementInfo() : " }
        }
        // This line is reached only after one of the catches has logged.
        return null
    }
}
