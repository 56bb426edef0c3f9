package app.core

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * The checks run again on each read of isHmsAvailable, so a change in services is seen without
 * creating a new instance.
 */
class HmsAvailability(val context: Context) {
    // HMS counts only when it is present and Google Play services are not.
    val isHmsAvailable: Boolean
        get() = HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context
        ) != ConnectionResult.SUCCESS
}
