// Stand-in for the MoEngage cards SDK's shown-card model (the MoEngage SDK is not served here).
package model

import org.json.JSONObject

/** A card as the inbox shows it: its template (payload) and its times and state (meta). */
class CardItem(val id: Long, val key: String, val category: String, val template: Template, val times: CardTimes) {
    val payload get() = template
    val meta get() = times
    val metaData get() = times
    val campaignDetails get() = times
    val cardId get() = key
}

/** When and how a shown card is pinned, seen and expires; times in seconds. */
class CardTimes(
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val expiryAt: Long,
    val displayControls: DisplayControl,
    val metaData: Map<String, Any>,
    val isCacheable: Boolean,
    val updatedAt: Long,
    val payload: JSONObject,
) {
    val state get() = campaignState
    val timestamp get() = updatedAt
    val expiry get() = expiryAt
}

/** The customer's activity on a card: clicked, first delivered and first seen (s, -1 = never), times shown. */
data class CampaignState(
    val id: Long,
    var isClicked: Boolean,
    val firstDelivered: Long,
    val firstSeen: Long,
    val totalShowCount: Long,
) {
    val showCount get() = totalShowCount
}

/** A card's display rules, as its display_controls give them (times in seconds, -1 = none). */
data class DisplayControl(
    val expireAt: Long,
    val expireAfterSeen: Long,
    val expireAfterDelivered: Long,
    val maxTimesToShow: Long,
    val isPin: Boolean,
    val showTime: ShowTime,
) {
    /** display_controls name no such flag: an unclicked card stays shown; a sync that brings a clicked card hides it. */
    val isVisibleAfterClicked get() = false
}

data class ShowTime(val id: Long, val startTime: String, val endTime: String)
