// Stand-in for the MoEngage HMS push module's token handler (the MoEngage SDK is not served here): HMS
// availability from the HMS stand-in, the token kept by HmsHelper.
package bradeza.hms

import bradeza.huawei.HmsAppIdNullLog
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

class TokenRegistrationHandler(val helper: HmsHelper) {
    fun isPushAvailable() =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(helper.context) == ConnectionResult.SUCCESS

    fun getSavedToken() = helper.token

    fun saveToken(token: String) {
        helper.token = token
    }

    /** HMS push needs the app's AppGallery id; without it this is logged. */
    fun registerForPush() {
        if (AGConnectServicesConfig.fromContext(helper.context).getString("client/app_id", null) == null) {
            helper.sdkInstance.logger.log(1, message = HmsAppIdNullLog)
        }
    }
}
