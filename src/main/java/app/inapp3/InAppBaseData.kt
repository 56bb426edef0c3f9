/*
 * Pairs campaign data with a CardTemplate passed to the base holder and read back as value. The
 * copy constructor passes another instance's campaignData and value through unchanged.
 */
package app.inapp3

import account.CardTemplate

import campaign.CampaignData

import account.BaseData as TypedHolder

open class InAppBaseData(
    campaignData: CampaignData,
    accountMeta: CardTemplate
) : TypedHolder<CardTemplate>(accountMeta)
{
    val campaignData = campaignData

    /** Create a copy of another instance */
    constructor(other: InAppBaseData) : this(other.campaignData, other.value)


    override fun toString(): String {
        return "InAppBaseData(campaignData='${campaignData}', " +
                "accountMeta=${value}" +
                ')'
    }
}
