// Stand-in for the MoEngage in-app module's campaign record (the MoEngage SDK is not served here).
package campaign

class CampaignData(val campaignId: String, val campaignName: String) {
    override fun toString() = "CampaignData(campaignId=$campaignId, campaignName=$campaignName)"
}
