// Stand-in name for the MoEngage cards SDK's CardCampaign (the MoEngage SDK is not served here).
package entity

typealias CardCampaign = model.CardCampaign
