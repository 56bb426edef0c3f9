// Stand-in for the MoEngage cards SDK's card store (the MoEngage SDK is not served here): the
// stored cards, categories and sync state, in memory, one per SdkInstance. Times are seconds.
package local

import android.content.Context
import app.core.utils.AppUtils
import app.model.SdkInstance
import cache.CardsCache
import model.CampaignState
import model.Card
import model.CardType
import model.SyncInterval
import org.json.JSONArray
import org.json.JSONObject
import request.BaseRequest
import request.QueryParams

interface LocalRepository {
    fun isEnabled(): Boolean
    /** Shown cards of every category, newest first. */
    fun getVisibleCards(): List<Card>
    fun getCardsForCategory(category: String): List<Card>
    /** Pinned shown cards of every category, newest first. */
    fun getAllCards(): List<Card>
    fun getCategoryCards(category: String): List<Card>
    /** Queues the ids' stats for the next stats sync. */
    fun markStatsSynced(ids: Set<String>)
    fun getStatsCardIds(): Set<String>
    fun clearSyncedStats()
    fun setLastStatsSyncTime(time: Long)
    fun getCard(id: String): Card?
    fun getCards(): List<Card>
    fun getCardMap(): Map<String, Card>
    fun getCardIds(): List<String>
    fun getRequestHeader(): BaseRequest
    /** Queues the ids for the next delete sync. */
    fun setDeletedCardIds(ids: Set<String>)
    fun getDeletedCardIds(): Set<String>
    fun onDeletedCardsSynced()
    fun saveCards(inserted: List<Card>, updated: List<Card>)
    fun removeCard(id: String)
    /** Ids of stored cards expired at [now]. */
    fun deleteExpiredCards(now: Long): List<String>
    fun removeExpiredCards(now: Long)
    fun getLastSyncTime(): Long
    fun setLastSyncTime(time: Long)
    fun getSyncInterval(): SyncInterval
    fun updateSyncInterval(interval: SyncInterval)
    fun setSyncCompleted(completed: Boolean)
    fun updateCategories(categories: JSONArray)
    fun getCategoryNames(): List<String>
    fun isAllCategoryEnabled(): Boolean
    fun setAllCategoryEnabled(enabled: Boolean)
    /** Keeps a shown card's state and queues its stats. */
    fun updateCardState(cardId: String, campaignState: CampaignState, isPinned: Boolean, expiry: Long)
    /** Notes the card delivered; the server learns of the first delivery at the next stats sync. */
    fun markDelivered(id: String)
    /** Forgets every card and all sync state (the customer signed out). */
    fun clear()
}

class LocalRepositoryImpl(private val context: Context, private val sdk: SdkInstance) : LocalRepository {
    private val cards = LinkedHashMap<String, Card>()
    private val categories = ArrayList<String>()
    private val pendingStats = LinkedHashSet<String>()
    private val pendingDeletes = LinkedHashSet<String>()
    private val delivered = HashSet<String>()
    private var allCategory = false
    private var lastSyncTime = 0L
    private var lastStatsSyncTime = 0L
    private var interval = SyncInterval(0, 0, 0)

    override fun isEnabled() = true
    private fun shown() = cards.values.filter { !it.isDeleted && it.isVisible && it.status == CardType.ACTIVE }.sortedByDescending { it.updatedAt }
    @Synchronized override fun getVisibleCards() = shown()
    @Synchronized override fun getCardsForCategory(category: String) = shown().filter { it.category == category }
    @Synchronized override fun getAllCards() = shown().filter { it.isPinned }
    @Synchronized override fun getCategoryCards(category: String) = getCardsForCategory(category).filter { it.isPinned }
    @Synchronized override fun markStatsSynced(ids: Set<String>) { pendingStats.addAll(ids) }
    @Synchronized override fun getStatsCardIds(): Set<String> = pendingStats.toSet()
    @Synchronized override fun clearSyncedStats() = pendingStats.clear()
    @Synchronized override fun setLastStatsSyncTime(time: Long) { lastStatsSyncTime = time }
    @Synchronized override fun getCard(id: String) = cards[id]
    @Synchronized override fun getCards() = cards.values.filter { !it.isDeleted }
    @Synchronized override fun getCardMap(): Map<String, Card> = LinkedHashMap(cards)
    @Synchronized override fun getCardIds() = cards.keys.toList()

    override fun getRequestHeader() = BaseRequest(sdk.uniqueId, "ANDROID",
        QueryParams(JSONObject().put("app_id", sdk.meta.appId).put("unique_id", sdk.uniqueId)))

    @Synchronized override fun setDeletedCardIds(ids: Set<String>) { pendingDeletes.addAll(ids) }
    @Synchronized override fun getDeletedCardIds(): Set<String> = pendingDeletes.toSet()
    @Synchronized override fun onDeletedCardsSynced() = pendingDeletes.clear()
    @Synchronized override fun saveCards(inserted: List<Card>, updated: List<Card>) = (inserted + updated).forEach { cards[it.key] = it }
    @Synchronized override fun removeCard(id: String) { cards.remove(id) }
    private fun expired(now: Long) = cards.values.filter { it.expiryAt != -1L && it.expiryAt < now }.map { it.key }
    @Synchronized override fun deleteExpiredCards(now: Long) = expired(now)
    @Synchronized override fun removeExpiredCards(now: Long) = expired(now).forEach { cards.remove(it) }
    @Synchronized override fun getLastSyncTime() = lastSyncTime
    @Synchronized override fun setLastSyncTime(time: Long) { lastSyncTime = time }
    @Synchronized override fun getSyncInterval() = interval
    @Synchronized override fun updateSyncInterval(interval: SyncInterval) { this.interval = interval }
    override fun setSyncCompleted(completed: Boolean) { CardsCache.forSdk(sdk).isSyncCompleted = completed }

    @Synchronized override fun updateCategories(categories: JSONArray) {
        this.categories.clear()
        for (i in 0 until categories.length()) this.categories.add(categories.getString(i))
    }

    @Synchronized override fun getCategoryNames() = categories.toList()
    @Synchronized override fun isAllCategoryEnabled() = allCategory
    @Synchronized override fun setAllCategoryEnabled(enabled: Boolean) { allCategory = enabled }

    @Synchronized override fun updateCardState(cardId: String, campaignState: CampaignState, isPinned: Boolean, expiry: Long) {
        val card = cards[cardId] ?: return
        cards[cardId] = card.copy(campaignState = campaignState, isPinned = isPinned, expiryAt = expiry)
        pendingStats.add(cardId)
    }

    @Synchronized override fun markDelivered(id: String) {
        val card = cards[id] ?: return
        if (!delivered.add(id)) return
        if (card.campaignState.firstDelivered <= 0) {
            cards[id] = card.copy(campaignState = card.campaignState.copy(firstDelivered = AppUtils.getCurrentTimeSeconds()))
        }
        // The server learns of a delivery it has not recorded yet.
        if (card.payload.optJSONObject("user_activity")?.has("first_delivered") != true) pendingStats.add(id)
    }

    @Synchronized override fun clear() {
        cards.clear(); categories.clear(); pendingStats.clear(); pendingDeletes.clear(); delivered.clear()
        allCategory = false; lastSyncTime = 0; lastStatsSyncTime = 0; interval = SyncInterval(0, 0, 0)
        CardsCache.forSdk(sdk).apply { statsIds.clear(); deletedIds.clear(); isSyncCompleted = false; cachedCards.clear() }
    }
}
