// Stand-in for the MoEngage cards SDK's stored-card model (the MoEngage SDK is not served here).
package model

import org.json.JSONArray
import org.json.JSONObject

/** A stored card: its server JSON (payload) and the customer's state; times in seconds, expiryAt -1 = never. */
data class Card(
    val id: Long,
    val key: String,
    val status: CardType,
    val category: String,
    val updatedAt: Long,
    val payload: JSONObject,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val expiryAt: Long,
    val isCacheable: Boolean = true,
    val isDismissible: Boolean = false,
    val isVisible: Boolean = true,
    val isDeleted: Boolean = false,
    val priority: Int = 0,
)

enum class CardType { ACTIVE, INACTIVE, EXPIRED, DELETED }

/** A stored card with its display controls and meta data read, ready to be judged and shown. */
class CardCategory(
    val id: Long,
    val category: String,
    val key: String,
    val payload: JSONObject,
    val updatedAt: Long,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val expireAt: Long,
    val isCacheable: Boolean,
    val displayControls: DisplayControl,
    val metaData: Map<String, Any>,
)

/** The customer's activity on a card as the server sends it (user_activity). */
class CardCampaign(val showCount: Map<String, Long>, val isClicked: Boolean, val firstSeen: Long, val firstDelivered: Long)

/** A card as the server sends it: its id, user activity, display controls and whole JSON. */
class CardPayload(val cardId: String, val campaign: CardCampaign, val display: DisplayControl, val payload: JSONObject)

/** How long (s) after the last sync each trigger waits before syncing again. */
data class SyncInterval(val appOpen: Long, val inboxOpen: Long, val pullToRefresh: Long)

/** A v1/cards/get answer. */
class SyncData(
    val categories: JSONArray,
    val interval: SyncInterval,
    val deletedCardIds: Set<String>,
    val cardPayloads: List<CardPayload>,
    val showAllTab: Boolean,
) {
    val isSyncCompleted = true
}
