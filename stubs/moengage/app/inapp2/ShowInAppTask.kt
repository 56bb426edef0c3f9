// Stand-in for the MoEngage in-app module's show step (the MoEngage SDK is not served here; the first
// commit's R8 copy is a_2 case 24): when in-apps may show, takes the first cached campaign and shows it
// (this plain stand-in has no in-app view: showing is logging it).
package app.inapp2

import android.content.Context
import app.model.SdkInstance

class ShowInAppTask(val context: Context, val sdkInstance: SdkInstance) : Runnable {
    override fun run() {
        try {
            sdkInstance.logger.log { "ShowInAppTask run() : " }
            if (!InAppRegistry.getRepository(context, sdkInstance).canShowInApp()) return
            val campaigns = InAppRegistry.getCache(sdkInstance).campaigns
            val campaign = campaigns.firstOrNull() ?: return
            campaigns.remove(campaign)
            sdkInstance.logger.log { "ShowInAppTask run() : showing campaign ${campaign.campaignId}" }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "ShowInAppTask run() : " }
        }
    }
}
