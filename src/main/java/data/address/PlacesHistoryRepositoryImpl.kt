/*
 * Keeps recent place searches in memory, newest first. The list is loaded once from JSON held in
 * UserSessionStore and written back as JSON after each addition. One Moshi adapter for
 * List<PlacePrediction> handles both directions.
 */
package data.address

import app.booking.api.PlacePredictionService
import com.synolin.consumer.domain.model.address.PlacePrediction
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import network.service.UserSessionStore
import timber.log.Timber
import java.io.IOException

class PlacesHistoryRepositoryImpl( private val appSettings: UserSessionStore, moshi: Moshi
) : PlacePredictionService {
    /**
     * Reads and saves take only the first count entries; the list itself is never trimmed.
     */
    private val history = mutableListOf<PlacePrediction>()

    private val historyAdapter = moshi.adapter<List<PlacePrediction>>(Types.newParameterizedType(List::class.java, PlacePrediction::class.java))

    init {
        // Restore the previously saved searches
        try {
            // If parsing throws, the error is logged and the history starts empty, because nothing
            // is added before fromJson returns.
            historyAdapter.fromJson(appSettings.placesSearchHistory)?.forEach { history.add(it) }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun fetchRecentSearches(count: Int): List<PlacePrediction> {
        return history.take(count)
    }

    override suspend fun addPlacePrediction(selectWhen: Int, item: PlacePrediction): List<PlacePrediction> {
        item.markRecentSearch()
        // A duplicate is not moved to the front. For example, with history [A, B], adding B leaves
        // [A, B].
        if (!history.contains(item)) {
            history.add(0, item)
        }

        // Only the first selectWhen entries are persisted; with 7 stored and selectWhen 5, five
        // are saved.
        saveRecentSearches(selectWhen)

        return fetchRecentSearches(selectWhen)
    }

    suspend fun saveRecentSearches(count: Int) {
        // A serialization failure is logged rather than thrown, so the setter is still called.
        val data = try {
            historyAdapter.toJson(fetchRecentSearches(count))
        } catch (e: IOException) {
            Timber.e(e)
            ""
        }
        appSettings.setPlacesSearchHistory(data)
    }
}
