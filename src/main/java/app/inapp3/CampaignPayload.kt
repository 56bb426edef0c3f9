/*
 * Wraps a campaign JSON object together with its id, read from the "cid" key, and the map that
 * jsonToMap builds from it. Equality and hashCode use only the id and that map, not the
 * JSONObject, while toString prints the raw JSON.
 */
package app.inapp3

import org.json.JSONObject

import utils.jsonToMap

class CampaignPayload(
    val campaignId: String,
    val attributes: Map<String, Any?>,
    val payload: JSONObject
) {
    companion object
    {
        /**
         * Creates an instance of [CampaignPayload] from the payload object.
         */
        fun fromPayload(payload: JSONObject): CampaignPayload {
            // getString throws a JSONException when "cid" is absent, so a payload without it
            // cannot be wrapped.
            val campaignId = payload.getString("cid")
            val attributes = jsonToMap(payload)

            return CampaignPayload(
                campaignId = campaignId,
                attributes = attributes,
                payload = payload
            )
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CampaignPayload

        if (campaignId != other.campaignId) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = campaignId.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return payload.toString()
    }
}
