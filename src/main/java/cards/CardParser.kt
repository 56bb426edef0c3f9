/*
 * Converts a JSON array of card entries into CardPayload objects, which toCardModel turns into
 * Card records; toCardMetas turns those into CardCategory objects and toCardTemplates turns those
 * into display CardItems. Each list conversion works item by item inside a try: it logs any
 * exception through the SdkLogger with a small message class and drops that item, so outputs keep
 * input order minus failures. toCardModel handles one payload and returns null on failure instead.
 * Display controls are parsed by the companion's parseDisplayControl both in parseCards and again
 * in toCardMetas from the stored payload. The expiry rule and the show-count sum live in the
 * companion so they can be called without a parser instance.
 */
package cards

import entity.Card
import entity.CardCampaign
import entity.CardCategory
import entity.CardPayload
import jsonutil.jsonToMap
import logging.SdkLogger
import model.CampaignState
import model.CardItem
import model.CardTimes
import model.CardType
import model.DisplayControl
import model.ShowTime
import org.json.JSONArray
import org.json.JSONObject
import app.core.utils.AppUtils

/**
 * Parses card JSON payloads and converts cards between their stored and display forms.
 */
internal class CardParser(private val logger: SdkLogger) {

    /**
     * Appended to every failure message these log classes build, CardModelLog included.
     */
    val tag = "CardsCore_1.2.0_CardParser"

    /**
     * Only id and display_controls are required per entry; user_activity may be absent and then
     * yields default campaign values. An entry that throws while parsing is logged and skipped, so
     * the result can be shorter than the input.
     */
    fun parseCards(cards: JSONArray): ArrayList<CardPayload> {
        val cardModels = ArrayList<CardPayload>()
        for (index in 0 until cards.length()) {
            val cardJson = cards.getJSONObject(index)
            val card = try {
                val id = cardJson.getString(KEY_ID)
                val userActivity = parseUserActivity(
                    cardJson.optJSONObject(KEY_USER_ACTIVITY)
                )
                val displayControl = parseDisplayControl(
                    cardJson.getJSONObject(KEY_DISPLAY_CONTROL)
                )
                // The whole entry JSON is passed along so later stages can read further keys such
                // as status, category and template_data from it.
                CardPayload(id, userActivity, displayControl, cardJson)
            } catch (ex: Exception) {
                logger.log(1, ex, CardFromJsonLog(this))
                null
            }

            card?.let { cardModels.add(it) }
        }
        return cardModels
    }

    /**
     * Display controls are rebuilt from each card's payload, so a payload lacking
     * display_controls, or whose show_time lacks start_time or end_time, drops that card after
     * logging.
     */
    fun toCardMetas(cards: List<Card>): ArrayList<CardCategory> {
        val cardMetas = ArrayList<CardCategory>()
        cards.forEach { card ->
            val cardMeta = try {
                // meta_data is optional and becomes an empty map when absent; if present but not
                // an object, getJSONObject throws and the card is skipped.
                CardCategory(
                    id = card.id,
                    category = card.category,
                    key = card.key,
                    payload = card.payload,
                    updatedAt = card.updatedAt,
                    isPinned = card.isPinned,
                    campaignState = card.campaignState,
                    expireAt = card.expiryAt,
                    isCacheable = card.isCacheable,
                    displayControls =
                        parseDisplayControl(card.payload.getJSONObject(KEY_DISPLAY_CONTROL)),
                    metaData = if (!card.payload.has(KEY_META_DATA)) emptyMap() else
                        card.payload.getJSONObject(KEY_META_DATA)
                            .jsonToMap(),
                )
            } catch (ex: Exception) {
                logger.log(1, ex, CardMetaLog(this))
                null
            }
            cardMeta?.let { cardMetas.add(it) }
        }
        return cardMetas
    }

    /**
     * excludedSetting names one show_count key left out of totalShowCount; with null, every key
     * counts.
     */
    fun toCardModel(
        cardPayload: CardPayload,
        excludedSetting: String?
    ): Card? {
        return try {
            // Example: show_count {a: 2, b: 3} with excludedSetting "a" gives totalShowCount 3.
            // firstDelivered and firstSeen are copied from the same campaign, so computeExpireAt's
            // fallback to this state finds the same values in this call.
            val campaignState = cardPayload.campaign.let { campaignState ->
                CampaignState(
                    id = 0L,
                    isClicked = campaignState.isClicked,
                    firstDelivered = campaignState.firstDelivered,
                    firstSeen = campaignState.firstSeen,
                    totalShowCount = cardPayload.sumShowCountExcluding(0, excludedSetting),
                )
            }

            // status is uppercased before CardType.valueOf, so a value matching no constant throws
            // and the method returns null, as does a missing updated_at; category falls back to an
            // empty string and priority to 0.
            Card(
                id = -1L,
                key = cardPayload.cardId,
                status = CardType.valueOf(cardPayload.payload.getString(KEY_STATUS).uppercase()),
                category = cardPayload.payload.optString(KEY_CATEGORY, ""),
                updatedAt = cardPayload.payload.getLong(KEY_UPDATED_AT),
                payload = cardPayload.payload,
                isPinned = cardPayload.display.isPin,
                campaignState = campaignState,
                expiryAt = computeExpireAt(
                    cardPayload.display,
                    cardPayload.campaign,
                    campaignState
                ),
                isCacheable = true,
                isDismissible = false,
                priority = cardPayload.payload.optInt(KEY_PRIORITY, 0)
            )
        } catch (ex: Exception) {
            logger.log(1, ex, CardModelLog())
            null
        }
    }

    /**
     * template_data is required. When the extractor returns null, the let yields null and that
     * category is skipped just like a failing one, though only exceptions are logged here.
     */
    fun toCardTemplates(cardTemplates: List<CardCategory>): ArrayList<CardItem> {
        val cardTemplateModels = ArrayList<CardItem>()
        cardTemplates.forEach { cardTemplate ->
            val cardTemplateModel = try {
                CardTemplateExtractor(
                    cardTemplate.payload.getJSONObject(KEY_TEMPLATE_DATA),
                    logger
                ).extract()?.let { template ->
                    CardItem(
                        id = cardTemplate.id,
                        key = cardTemplate.key,
                        category = cardTemplate.category,
                        template = template,
                        times = CardTimes(
                            isPinned = cardTemplate.isPinned,
                            campaignState = cardTemplate.campaignState,
                            expiryAt = cardTemplate.expireAt,
                            displayControls = cardTemplate.displayControls,
                            metaData = cardTemplate.metaData,
                            isCacheable = cardTemplate.isCacheable,
                            updatedAt = cardTemplate.updatedAt,
                            payload = cardTemplate.payload,
                        )
                    )
                }
            } catch (ex: Exception) {
                logger.log(1, ex, CardTemplateLog(this))
                null
            }
            cardTemplateModel?.let { cardTemplateModels.add(it) }
        }
        return cardTemplateModels
    }

    /**
     * A missing user_activity object gives empty counts, not clicked and -1 for both times. When
     * the object exists but lacks first_delivered, the current time from AppUtils is used instead,
     * so a delivery-relative expiry then counts from parse time.
     */
    private fun parseUserActivity(userActivity: JSONObject?): CardCampaign {
        if (userActivity == null) {
            return CardCampaign(
                showCount = emptyMap(),
                isClicked = false,
                firstSeen = -1,
                firstDelivered = -1
            )
        }

        // optJSONObject returns null for a missing or non-object show_count, which, like an empty
        // object, gives an empty map.
        val showCountObject = userActivity.optJSONObject(KEY_SHOW_COUNT)
        val showCount = if (showCountObject == null || showCountObject.length() == 0)
            HashMap() else {
            // Presized to the key count; getLong throws for a value it cannot convert to a number.
            HashMap<String, Long>(showCountObject.length()).apply {
                // keys read before a failure are kept
                try {
                    showCountObject.keys().forEach { setting ->
                        put(setting, showCountObject.getLong(setting))
                    }
                } catch (ex: Exception) {
                    logger.log(1, ex, JsonToMapLog(this@CardParser))
                }
            }
        }
        return CardCampaign(
            showCount = showCount,
            isClicked = userActivity.optBoolean(KEY_IS_CLICKED, false),
            firstSeen = userActivity.optLong(KEY_FIRST_SEEN, -1),
            firstDelivered = userActivity.optLong(
                KEY_FIRST_DELIVERED, AppUtils.getCurrentTimeSeconds()
            ),
        )
    }

    companion object {

        /**
         * Top-level entry keys come first; the expiry, pin and show_time keys are read inside
         * display_controls, and start_time and end_time inside show_time.
         */
        private const val KEY_ID = "id"
        private const val KEY_USER_ACTIVITY = "user_activity"
        private const val KEY_DISPLAY_CONTROL = "display_controls"
        private const val KEY_META_DATA = "meta_data"
        private const val KEY_STATUS = "status"
        private const val KEY_CATEGORY = "category"
        private const val KEY_UPDATED_AT = "updated_at"
        private const val KEY_PRIORITY = "priority"
        private const val KEY_TEMPLATE_DATA = "template_data"
        private const val KEY_SHOW_COUNT = "show_count"
        private const val KEY_IS_CLICKED = "is_clicked"
        private const val KEY_FIRST_SEEN = "first_seen"
        private const val KEY_FIRST_DELIVERED = "first_delivered"
        private const val KEY_EXPIRE_AT = "expire_at"
        private const val KEY_EXPIRE_AFTER_SEEN = "expire_after_seen"
        private const val KEY_EXPIRE_AFTER_DELIVERED = "expire_after_delivered"
        private const val KEY_MAX_TIMES_TO_SHOW = "max_times_to_show"
        private const val KEY_IS_PIN = "is_pin"
        private const val KEY_SHOW_TIME = "show_time"
        private const val KEY_START_TIME = "start_time"
        private const val KEY_END_TIME = "end_time"

        /**
         * Every numeric field defaults to -1, the marker computeExpireAt treats as unset, and
         * is_pin defaults to false. show_time is optional, but once present it must hold both
         * start_time and end_time, else getString throws into the caller's catch.
         */
        private fun parseDisplayControl(json: JSONObject): DisplayControl {
            val expireAt: Long = json.optLong(KEY_EXPIRE_AT, -1)
            val expireAfterSeen: Long = json.optLong(KEY_EXPIRE_AFTER_SEEN, -1)
            val expireAfterDelivered: Long = json.optLong(KEY_EXPIRE_AFTER_DELIVERED, -1)
            val maxTimesToShow: Long = json.optLong(KEY_MAX_TIMES_TO_SHOW, -1)
            val isPin: Boolean = json.optBoolean(KEY_IS_PIN, false)
            val showTimeJson = json.optJSONObject(KEY_SHOW_TIME)
            // Without show_time, an empty start and end are used.
            val showTime: ShowTime = if (showTimeJson == null) {
                ShowTime(0, "", "")
            } else {
                val startTime = showTimeJson.getString(KEY_START_TIME)
                val endTime = showTimeJson.getString(KEY_END_TIME)
                ShowTime(
                    0,
                    startTime,
                    endTime,
                )
            }
            return DisplayControl(
                expireAt = expireAt,
                expireAfterSeen = expireAfterSeen,
                expireAfterDelivered = expireAfterDelivered,
                maxTimesToShow = maxTimesToShow,
                isPin = isPin,
                showTime = showTime
            )
        }

        /**
         * An absolute expiry wins; otherwise expiry is relative to the first delivery
         * or the first view, falling back to the stored campaign state.
         */
        fun computeExpireAt(
            times: DisplayControl,
            campaign: CardCampaign,
            campaignState: CampaignState,
        ): Long {
            // With none of the three set, the card never expires and -1 is returned.
            if (times.expireAt == -1L &&
                times.expireAfterDelivered == -1L &&
                times.expireAfterSeen == -1L
            ) {
                return -1L
            }

            if (times.expireAt != -1L) {
                return times.expireAt
            }

            // Once expire_after_delivered is set, expire_after_seen is never consulted, even when
            // no delivery time is known. Example: expireAfterDelivered 86400,
            // campaign.firstDelivered -1 and campaignState.firstDelivered 1000 give 87400.
            if (times.expireAfterDelivered != -1L) {
                val firstDelivered = if (campaign.firstDelivered == -1L) {
                    campaignState.firstDelivered
                } else {
                    campaign.firstDelivered
                }
                // A card never delivered cannot start its delivery-relative countdown, so it
                // stays unexpiring.
                if (firstDelivered == -1L) {
                    return -1L
                }
                return firstDelivered + times.expireAfterDelivered
            }

            if (times.expireAfterSeen != -1L) {
                // Example: campaign.firstSeen 500 with expireAfterSeen 60 gives 560, and
                // campaignState is not read.
                val firstSeen = if (campaign.firstSeen == -1L) {
                    campaignState.firstSeen
                } else {
                    campaign.firstSeen
                }

                if (firstSeen == -1L) {
                    return -1L
                }

                return firstSeen + times.expireAfterSeen
            }

            return -1L
        }

        /**
         * Public entry to the private extension below, so code outside this class can compute the
         * same total.
         */
        fun sumShowCountExcluding(sum: Long, payload: CardPayload, excluding: String?) = payload.sumShowCountExcluding(sum, excluding)

        private fun CardPayload.sumShowCountExcluding(
            sum: Long,
            excluding: String?
        ): Long {
            // Adds the counts of every show_count key except excluding to sum; a null excluding
            // keeps all keys. Long addition wraps silently on overflow.
            return sum + campaign.showCount
                .filterKeys { key -> key != excluding }
                .values
                .sumOf { value -> value }
        }
    }

    /**
     * An inner class, so its message reads the enclosing parser's tag without holding a parser
     * field.
     */
    private inner class CardModelLog : () -> String {
        override fun invoke() = " cardDataToCardModel() : $tag"
    }
}
