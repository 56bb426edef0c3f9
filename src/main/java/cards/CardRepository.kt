/*
 * Joins the remote card API and the local card store through delegation to serve card lists and
 * keep them in step with the server. Reads parse stored cards and drop expired ones, judging every
 * card by one timestamp per call. syncCards pulls changes on a trigger-specific interval, applies
 * deletions, categories and expiry, and merges payloads through processSyncedCards. New and
 * expired card ids are queued in the in-memory CardsCache; syncCardStats and syncDeletedCards
 * first hand those queues to the store and then upload. Each of the three network methods checks
 * isModuleEnabled before building a request.
 */
package cards

import cache.CardsCache
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import app.core.utils.AppUtils
import core.Failure
import core.SdkInstance
import core.Success
import local.LocalRepository
import local.LocalRepositoryImpl
import model.Card
import model.CardCategory
import model.CardPayload
import model.SyncData
import org.json.JSONArray
import org.json.JSONObject
import app.api.request.CardListRequest
import app.api.request.PayloadRequest
import app.api.request.VersionedRequest
import state.statusOf
import app.cards.sync.CardsApi
import app.cards.sync.CardsApiImpl
import promo.model.RefreshTrigger
import utils.StringUtils
import java.util.Locale
import kotlin.math.min

/**
 * Members not written here are forwarded by Kotlin delegation: CardsApi members go to
 * remoteRepository and LocalRepository members go to localRepository. Unqualified calls below,
 * such as getVisibleCards, saveCards or deleteCards, reach whichever of the two declares them.
 */
internal class CardRepository(
    private val remoteRepository: CardsApiImpl,
    private val localRepository: LocalRepositoryImpl,
    private val sdkInstance: SdkInstance,
) : CardsApi by remoteRepository, LocalRepository by localRepository {

    /**
     * Prefix of the log lines written by this class.
     */
    private val tag: String = "CardsCore_1.2.0_CardRepository"

    /**
     * Returns the pinned card, if any, followed by the category's unexpired cards; "All" uses the
     * visible cards of every category. A disabled module or any exception gives an empty list.
     * Example: pinned p1 and stored p1, c2, c3 give [p1, c2, c3], minus c2 or c3 if expired, with
     * p1 listed only once.
     */
    fun cardsByCategory(category: String): List<CardCategory> {
        return try {
            sdkInstance.logger.log {
                "$tag cardsByCategory() : Fetching for category: $category"
            }
            if (!isModuleEnabled()) {
                return emptyList()
            }
            val cardCategories: MutableList<CardCategory> = mutableListOf()
            // Computed before the list so its key can be filtered out below; otherwise the pinned
            // card would appear twice.
            val pinnedCard = pinnedCardForCategory(category)
            if (pinnedCard != null) {
                cardCategories.add(pinnedCard)
            }
            val cards = if (category == "All") {
                getVisibleCards()
            } else {
                getCardsForCategory(category)
            }
            sdkInstance.logger.log {
                "$tag cardsByCategory() : Cards for category $cards"
            }
            // With no pinned card the key is compared with null, so cards with a non-null key are
            // all kept.
            val filteredCards = cards.filter { it.key != pinnedCard?.key }
            sdkInstance.logger.log {
                "$tag cardsByCategory() : Filtered Cards: $filteredCards"
            }
            val categoriesMeta = CardParser(sdkInstance.logger).toCardMetas(filteredCards)
            val expiryChecker = CardExpiryChecker(sdkInstance.logger)
            // One timestamp is used for every expiry check, so all cards in the result are judged
            // at the same moment.
            val currentTime = AppUtils.getCurrentTimeSeconds()
            val validCards = categoriesMeta.filter { requiredCardMeta ->
                return@filter expiryChecker.isValid(requiredCardMeta, currentTime)
            }
            cardCategories.addAll(validCards)
            cardCategories
        } catch (t: Exception) {
            sdkInstance.logger.log(1, t) {
                " cardsByCategory() : $tag"
            }
            emptyList()
        }
    }

    /**
     * Returns the first card, in source order, whose parsed meta passes the expiry check now.
     * Returns null for an empty source, when no card is valid, or on any exception. Unlike
     * cardsByCategory, it does not check isModuleEnabled itself.
     */
    fun pinnedCardForCategory(category: String): CardCategory? {
        return try {
            val pinnedCards = if (category == "All") {
                getAllCards()
            } else {
                getCategoryCards(category)
            }
            if (pinnedCards.isEmpty()) {
                return null
            }
            val cardMetas = CardParser(sdkInstance.logger).toCardMetas(pinnedCards)
            val currentTime = AppUtils.getCurrentTimeSeconds()
            val expiryChecker = CardExpiryChecker(sdkInstance.logger)
            val pinnedCard = cardMetas.find {
                expiryChecker.isValid(it, currentTime)
            }
            pinnedCard
        } catch (t: Exception) {
            sdkInstance.logger.log(1, t) {
                " getPinnedCardForCategory() : $tag"
            }
            null
        }
    }

    fun isModuleEnabled(): Boolean {
        // All three must hold: the delegated isEnabled plus the account's enabled and
        // cards-enabled flags.
        val isModuleEnabled =
            isEnabled() && sdkInstance.accountMeta.isEnabled && sdkInstance.accountMeta.config.isCardsEnabled
        sdkInstance.logger.log {
            "$tag isModuleEnabled() : isEnabled? $isModuleEnabled"
        }
        return isModuleEnabled
    }

    /**
     * Ids gathered in CardsCache are handed to markStatsSynced and the cache set is cleared before
     * the module check, so this handoff happens even when the module is off. There is no
     * try/catch, so any failure reaches the caller.
     */
    fun syncCardStats() {
        val cardsCache = CardsCache.forSdk(sdkInstance)
        val pendingStatsIds = cardsCache.statsIds
        if (pendingStatsIds.isNotEmpty()) {
            markStatsSynced(pendingStatsIds)
        }
        CardsCache.forSdk(sdkInstance).statsIds.clear()
        sdkInstance.logger.log {
            " syncCardStats() : Will sync stats now$tag"
        }
        if (isModuleEnabled().not()) {
            return
        }
        val cardsWithUpdatedState = getStatsCardIds()
        sdkInstance.logger.log {
            "$tag syncCardStats() : Will sync stats for ids: $cardsWithUpdatedState"
        }
        if (cardsWithUpdatedState.isEmpty()) {
            return
        }
        val statsArray = JSONArray()
        // Each id becomes one JSON object; an id with no stored card gives null and is skipped.
        // Fields are written only when set: a card shown 0 times and never clicked sends just
        // card_id.
        for (cardId in cardsWithUpdatedState) {
            val statsJson = cardsWithUpdatedState.let {
                val card = getCard(cardId) ?: return@let null
                JSONObject().apply {
                    put("card_id", card.key)
                    val showCount = card.campaignState.showCount
                    if (showCount > 0) {
                        put("show_count", showCount)
                    }
                    if (card.campaignState.isClicked) {
                        put("is_clicked", true)
                    }
                    val firstDelivered = card.campaignState.firstDelivered
                    if (firstDelivered > 0) {
                        put("first_delivered", firstDelivered)
                    }
                    val firstSeen = card.campaignState.firstSeen
                    if (firstSeen > 0) {
                        put("first_seen", firstSeen)
                    }
                }
            }
            if (statsJson != null) {
                statsArray.put(statsJson)
            }
        }
        if (statsArray.length() == 0) {
            sdkInstance.logger.log {
                " syncCardStats() : Not stats to sync$tag"
            }
            return
        }
        val payloadRequest =
            PayloadRequest(getRequestHeader(), StringUtils.generateRequestId(), statsArray)
        val updateStatsResponse = updateUserCards(payloadRequest)
        // clearSyncedStats and the sync time run only on Success; after any other result the stats
        // are not cleared by this method.
        if (updateStatsResponse is Success) {
            clearSyncedStats()
            setLastStatsSyncTime(AppUtils.getCurrentTimeSeconds())
        }
    }

    /**
     * The cached deleted ids are passed to setDeletedCardIds and the cache is cleared outside the
     * try. Failures in that step propagate, while later ones are only logged.
     */
    fun syncDeletedCards() {
        val cardsCache = CardsCache.forSdk(sdkInstance)
        setDeletedCardIds(cardsCache.deletedIds)
        CardsCache.forSdk(sdkInstance).deletedIds.clear()
        try {
            sdkInstance.logger.log {
                " syncDeletedCards() : Will sync deleted cards.$tag"
            }
            if (isModuleEnabled().not()) {
                return
            }
            val deletedIds = getDeletedCardIds()
            if (deletedIds.isEmpty()) {
                sdkInstance.logger.log {
                    " syncDeletedCards() : No cards to delete.$tag"
                }
                return
            }
            sdkInstance.logger.log {
                "$tag syncDeletedCards() : Deleting cards: $deletedIds"
            }
            // The argument order differs from PayloadRequest: the ids come before the generated
            // request id.
            val deleteCardsRequest = VersionedRequest(
                getRequestHeader(), deletedIds, StringUtils.generateRequestId()
            )
            val deleteCardsResponse = deleteCards(deleteCardsRequest)
            // onDeletedCardsSynced runs only after a Success response.
            if (deleteCardsResponse !is Success) return
            onDeletedCardsSynced()
        } catch (t: Exception) {
            sdkInstance.logger.log(1, t) {
                " syncDeletedCards() : $tag"
            }
        }
    }

    /**
     * Merges server payloads into stored cards and saves them. storedCardMap is mutated, because
     * matched entries are removed, so callers pass a copy, as syncCards does. The request's
     * uniqueId is passed to toCardModel and sumShowCountExcluding.
     */
    fun processSyncedCards(
        storedCardMap: LinkedHashMap<String, Card>,
        cardPayloadList: List<CardPayload>,
        payload: CardListRequest
    ) {
        val cardParser = CardParser(sdkInstance.logger)
        // With nothing stored, every payload is parsed and saved as an insert; payloads that
        // toCardModel maps to null are dropped.
        if (storedCardMap.isEmpty()) {
            // If no stored cards, initialize
            val cardsForInitialization = cardPayloadList.mapNotNullTo(ArrayList()) {
                cardParser.toCardModel(it, payload.uniqueId)
            }
            saveCards(cardsForInitialization, emptyList())
        } else {
            val cardsForInsertion = ArrayList<Card>()
            val cardForUpdate = ArrayList<Card>()

            cardPayloadList.forEach { updatedCardPayload ->
                val storedFullCard = storedCardMap[updatedCardPayload.cardId]
                if (storedFullCard != null) {
                    // The total is derived from the stored showCount and the payload, excluding
                    // what CardParser excludes for the request's uniqueId.
                    val totalShown = CardParser.sumShowCountExcluding(
                        storedFullCard.campaignState.showCount,
                        updatedCardPayload,
                        payload.uniqueId
                    )
                    // Merge rules: clicked if either side says so, and firstDelivered and
                    // firstSeen take the smaller value. Example: stored firstSeen 1700 and payload
                    // 1650 give 1650.
                    val newCampaignState = storedFullCard.campaignState.copy(
                        isClicked = updatedCardPayload.campaign.isClicked || storedFullCard.campaignState.isClicked,
                        firstDelivered = min(
                            storedFullCard.campaignState.firstDelivered,
                            updatedCardPayload.campaign.firstDelivered
                        ),
                        firstSeen = min(
                            updatedCardPayload.campaign.firstSeen,
                            storedFullCard.campaignState.firstSeen
                        ),
                        totalShowCount = totalShown
                    )
                    // Visible while unclicked, and after a click only while the display flag is true.
                    val isVisible =
                        !newCampaignState.isClicked || updatedCardPayload.display.isVisibleAfterClicked
                    storedCardMap.remove(updatedCardPayload.cardId)
                    // Rebuilt from the payload, but the stored row id and the pinned and deleted
                    // flags are kept. status is upper-cased with Locale.ROOT so the device locale
                    // cannot change the mapping. A missing status, category or updated_at makes
                    // org.json throw JSONException, which is not caught here; a missing priority
                    // becomes 0.
                    cardForUpdate.add(
                        Card(
                            id = storedFullCard.id,
                            key = updatedCardPayload.cardId,
                            status = statusOf(
                                updatedCardPayload.payload.getString("status").uppercase(Locale.ROOT)
                            ),
                            category = updatedCardPayload.payload.getString("category"),
                            updatedAt = updatedCardPayload.payload.getLong("updated_at"),
                            payload = updatedCardPayload.payload,
                            campaignState = newCampaignState,
                            isVisible = isVisible,
                            expiryAt = CardParser.computeExpireAt(
                                updatedCardPayload.display,
                                updatedCardPayload.campaign,
                                newCampaignState
                            ),
                            isPinned = storedFullCard.isPinned,
                            isDeleted = storedFullCard.isDeleted,
                            priority = updatedCardPayload.payload.optInt("priority", 0)
                        )
                    )
                } else {
                    // Payloads with no stored match are parsed as new cards, and null results are
                    // skipped.
                    val card = cardParser.toCardModel(updatedCardPayload, payload.uniqueId)
                    if (card != null) cardsForInsertion.add(card)
                }
            }

            // Update stats for the newly added payload IDs
            cardsForInsertion.forEach {
                // New card keys are queued in the cache statsIds so the next syncCardStats passes
                // them on.
                CardsCache.forSdk(sdkInstance).statsIds.add(it.key)
            }

            // Inserts and updates are saved in one call.
            saveCards(cardsForInsertion, cardForUpdate)
        }
    }

    /**
     * Returns true when payloads were merged or server deletions were applied. Returns false when
     * the sync was skipped or failed, or changed neither of those. Throws
     * NetworkRequestDisabledException when the module is off.
     */
    fun syncCards(trigger: RefreshTrigger): Boolean {
        // Locks on the class object, so syncs from every CardRepository instance, across SDK
        // instances, run one at a time.
        synchronized(CardRepository::class.java) {
            if (isModuleEnabled().not()) {
                throw NetworkRequestDisabledException()
            }
            sdkInstance.logger.log {
                "$tag syncCards() : Will try to sync cards, type: $trigger"
            }
            // Check if sync is required
            val currentTime = AppUtils.getCurrentTimeSeconds()
            sdkInstance.logger.log {
                "$tag syncCards() : Last Sync Time: ${getLastSyncTime()}"
            }
            sdkInstance.logger.log {
                "$tag syncCards() : Sync Interval: ${getSyncInterval()}"
            }
            val cardsCache = CardsCache.forSdk(sdkInstance)
            val isSyncCompleted = cardsCache.isSyncCompleted
            // Each trigger reads its own interval from the stored sync-interval settings.
            val syncInterval = when (trigger) {
                RefreshTrigger.APP_OPEN -> getSyncInterval().appOpen
                RefreshTrigger.INBOX_OPEN -> getSyncInterval().inboxOpen
                RefreshTrigger.PULL_TO_REFRESH -> getSyncInterval().pullToRefresh
            }
            val lastSyncTime = getLastSyncTime()
            // Syncs when the interval has passed or the last sync was incomplete. Example: last
            // sync 1000, interval 3600 and now 4500 give 4600 < 4500, which is false, so only an
            // incomplete previous sync forces a request.
            val requestOutSyncInterval = lastSyncTime + syncInterval < currentTime || !isSyncCompleted
            if (requestOutSyncInterval) {
                sdkInstance.logger.log {
                    " syncCards() : Syncing Cards.$tag"
                }
                val syncCardsPayload = CardListRequest(
                    getRequestHeader(),
                    StringUtils.generateRequestId(),
                    getLastSyncTime(),
                    getCardIds()
                )
                // Resolves to the delegated CardsApi overload that takes a CardListRequest; this
                // is not a recursive call.
                val networkResultJson = syncCards(syncCardsPayload)
                if (networkResultJson is Failure) {
                    return false
                }
                // Any result that is not a Failure is treated as a Success carrying SyncData;
                // anything else throws ClassCastException out of this method.
                val syncResponse = (networkResultJson as Success).data as SyncData
                // Stores the time taken before the request was sent.
                setLastSyncTime(currentTime)
                val interval = syncResponse.interval
                if (interval != null) updateSyncInterval(interval)
                var isChanged = false
                setSyncCompleted(syncResponse.isSyncCompleted)
                if (syncResponse.deletedCardIds.isNotEmpty()) {
                    syncResponse.deletedCardIds.forEach { cardId -> removeCard(cardId) }
                    isChanged = true
                }
                updateCategories(syncResponse.categories)
                // Mended: show_all_tab was parsed but never stored, so the "All" tab never showed.
                setAllCategoryEnabled(syncResponse.showAllTab)
                // Ids of expired cards join the cache deletedIds so the next syncDeletedCards
                // reports them; removeExpiredCards then runs with the same time.
                val expiredCards = deleteExpiredCards(currentTime)
                if (expiredCards.isNotEmpty()) {
                    CardsCache.forSdk(sdkInstance).deletedIds.addAll(expiredCards)
                }
                removeExpiredCards(currentTime)
                // Copied so processSyncedCards can remove entries without altering the map that
                // getCardMap returned.
                val storedCardMap =
                    LinkedHashMap<String, Card>().apply { putAll(getCardMap()) } // Local copy

                // Without payloads, the result reflects only server deletions; category and expiry
                // changes do not count.
                if (syncResponse.cardPayloads.isEmpty()) {
                    return isChanged
                }

                processSyncedCards(storedCardMap, syncResponse.cardPayloads, syncCardsPayload)
                return true
            } else {
                sdkInstance.logger.log {
                    " syncCards() : Sync not required.$tag"
                }
                return false
            }
        }
    }

}
