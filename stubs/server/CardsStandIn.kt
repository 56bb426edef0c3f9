// Stand-in for MoEngage's cards server (the MoEngage SDK's backend, not reachable here), served by
// StandInServer under /moengage/. Cards are published for every customer; each customer (unique_id)
// has its own activity on them (show count, click, first delivered and seen) and its own deleted cards.
// Times are seconds of the server's clock.
package stubs.server

import com.squareup.moshi.JsonAdapter

class CardsStandIn(private val json: JsonAdapter<Any>, private val now: () -> Long) {
    /** Published cards by id, each with its updated_at; kept in publish order. */
    private val cards = LinkedHashMap<String, Map<String, Any?>>()
    private val activity = HashMap<String, HashMap<String, MutableMap<String, Any?>>>() // unique id -> card id -> user_activity
    private val deleted = HashMap<String, MutableSet<String>>() // unique id -> card ids the customer deleted

    /** When set, every cards endpoint answers this code (the cards server is down). */
    @Volatile var failCode: Int? = null
    fun failCards(code: Int?) { failCode = code }
    /** Whether the app shows an "All" tab (show_all_tab). */
    @Volatile var showAllTab = false
    /** sync_intervals: seconds each trigger waits after a sync before the next. */
    @Volatile var intervals = mapOf("app_open" to 900L, "inbox_open" to 300L, "pull_to_refresh" to 60L)

    init {
        publishCard("welcome-offer", "Offers", "Welcome offer", "10% off your first home cleaning", pinned = true,
            url = "https://example.com/offers/welcome", kvPairs = mapOf("code" to "WELCOME10"))
        publishCard("weekend-deal", "Offers", "Weekend deal", "Book a deep cleaning this weekend and save",
            url = "https://example.com/offers/weekend", kvPairs = mapOf("code" to "WEEKEND"))
        publishCard("ac-news", "News", "AC maintenance is here", "Keep cool: book an AC check-up",
            url = "https://example.com/news/ac", kvPairs = mapOf("source" to "inbox"))
    }

    /**
     * Publishes (or republishes) a card for every customer: a header, a message and a button opening [url]
     * (EXTERNAL) with [kvPairs]; the card itself opens the same. [displayControls] null leaves display_controls out.
     */
    fun publishCard(id: String, category: String, header: String, message: String, pinned: Boolean = false,
                    displayControls: Map<String, Any?>? = emptyMap(), url: String = "https://example.com/cards/$id",
                    kvPairs: Map<String, String> = emptyMap()): String = synchronized(this) {
        val action = mapOf("type" to "navigate", "navigation_type" to "EXTERNAL", "value" to url, "kv_pairs" to kvPairs)
        val template = mapOf("containers" to listOf(mapOf("bgColor" to "#FFFFFF", "actions" to listOf(action), "widgets" to listOf(
            mapOf("type" to 1, "format" to 2, "content" to header, "actions" to emptyList<Any>()),
            mapOf("type" to 2, "format" to 2, "content" to message, "actions" to emptyList<Any>()),
            mapOf("type" to 3, "format" to 3, "content" to "Open", "actions" to listOf(action)),
        ))))
        val card = linkedMapOf<String, Any?>("id" to id, "status" to "ACTIVE", "category" to category, "updated_at" to now(),
            "priority" to 0, "meta_data" to mapOf("campaign_name" to id), "template_data" to template)
        if (displayControls != null) card["display_controls"] = displayControls + ("is_pin" to pinned)
        cards[id] = card
        id
    }

    /** Takes every card down; the next sync tells each customer that had them. */
    fun clearCards() = synchronized(this) { cards.clear() }

    /** A customer's activity on a card as the app reported it (show_count, is_clicked, first_delivered, first_seen); null if none. */
    fun stats(uniqueId: String, cardId: String): Map<String, Any?>? = synchronized(this) { activity[uniqueId]?.get(cardId)?.toMap() }

    /** The cards a customer deleted. */
    fun deletedIds(uniqueId: String): Set<String> = synchronized(this) { deleted[uniqueId]?.toSet().orEmpty() }

    /** The code and body answering a request under /moengage/ ([path] without it). */
    fun answer(method: String, path: String, headers: Map<String, String>, body: String): Pair<Int, Any?> =
        try {
            val request = json.fromJson(body) as? Map<*, *> ?: throw IllegalArgumentException("The body must be a JSON object")
            when {
                failCode != null -> failCode!! to mapOf("error" to "Cards are unavailable")
                method != "POST" -> 405 to mapOf("error" to "Method not allowed")
                headers["moe-appkey"].isNullOrBlank() -> 401 to mapOf("error" to "Missing app key")
                path == "v1/cards/get" -> 200 to synchronized(this) { sync(request) }
                path == "v1/cards/user" -> 200 to synchronized(this) { saveActivity(request) }
                path == "v1/cards/user/delete" -> 200 to synchronized(this) { delete(request) }
                else -> 404 to mapOf("error" to "Unknown path $path")
            }
        } catch (e: Exception) {
            400 to mapOf("error" to "Bad request: $e")
        }

    private fun uid(request: Map<*, *>) = request["unique_id"]?.toString().orEmpty()

    /** v1/cards/get: the cards changed since last_updated_time that the customer has not deleted, and which of prev_sync_card_ids are gone. */
    private fun sync(request: Map<*, *>): Map<String, Any?> {
        val uid = uid(request)
        val since = (request["last_updated_time"] as? Number)?.toLong() ?: 0L
        val gone = deleted[uid].orEmpty()
        val live = cards.values.filter { it["id"] !in gone }
        val changed = live.filter { (it["updated_at"] as Long) >= since }.map { card ->
            card + ("user_activity" to activity[uid]?.get(card["id"]).orEmpty())
        }
        val previous = (request["prev_sync_card_ids"] as? List<*>).orEmpty().map { it.toString() }
        return mapOf("data" to mapOf(
            "cards" to changed,
            "deleted_card_ids" to previous.filter { id -> live.none { it["id"] == id } },
            "card_categories" to live.map { it["category"] }.distinct(),
            "sync_intervals" to intervals,
            "show_all_tab" to showAllTab,
        ))
    }

    /** v1/cards/user: each data entry's show_count (kept under the customer's id), is_clicked, first_delivered and first_seen. */
    private fun saveActivity(request: Map<*, *>): Map<String, Any?> {
        val uid = uid(request)
        (request["data"] as List<*>).map { it as Map<*, *> }.forEach { entry ->
            val stored = activity.getOrPut(uid) { HashMap() }.getOrPut(entry["card_id"].toString()) { LinkedHashMap() }
            (entry["show_count"] as? Number)?.let { stored["show_count"] = mapOf(uid to it.toLong()) }
            if (entry["is_clicked"] == true) stored["is_clicked"] = true
            for (key in listOf("first_delivered", "first_seen")) {
                val time = (entry[key] as? Number)?.toLong() ?: continue
                stored[key] = minOf(time, (stored[key] as Long?) ?: time)
            }
        }
        return mapOf("status" to "success")
    }

    /** v1/cards/user/delete: drops each entry's card_ids for each of its unique_ids. */
    private fun delete(request: Map<*, *>): Map<String, Any?> {
        (request["data"] as List<*>).map { it as Map<*, *> }.forEach { entry ->
            val ids = (entry["card_ids"] as List<*>).map { it.toString() }
            (entry["unique_ids"] as List<*>).forEach { deleted.getOrPut(it.toString()) { LinkedHashSet() }.addAll(ids) }
        }
        return mapOf("status" to "success")
    }
}
