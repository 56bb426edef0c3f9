package data.address

import app.booking.api.PlacePredictionService
import com.synolin.consumer.domain.model.address.PlacePrediction
import moshi.Moshi
import moshi.Types
import network.service.UserSessionStore
import java.io.IOException

internal class PlacesHistoryRepositoryImpl( private val appSettings: UserSessionStore, moshi: Moshi
) : PlacePredictionService {
    private val history = mutableListOf<PlacePrediction>()

    private val historyAdapter = moshi.adapter<List<PlacePrediction>>(Types.newParameterizedType(List::class.java, PlacePrediction::class.java))

    init {
        // Restore the previously saved searches
        try {
            // Entries are appended in stored order, so the newest-first order written by
            // saveRecentSearches survives a restart. A null parse leaves the history empty.
            historyAdapter.fromJson(appSettings.getRefreshToken())?.forEach { history.add(it) }
        } catch (e: IOException) {
            e.report()
        }
    }

    override fun fetchPredictions(count: Int): List<PlacePrediction> {
        return history.take(count)
    }

    override suspend fun selectPrediction(selectWhen: Int, item: PlacePrediction): List<PlacePrediction> {
        item.markRecentSearch()
        // An item already in the history keeps its place rather than moving to the front. The
        // check relies on PlacePrediction equality.
        if (!history.contains(item)) {
            history.add(0, item)
        }

        saveRecentSearches(selectWhen)

        return fetchPredictions(selectWhen)
    }

    suspend fun saveRecentSearches(count: Int) {
        val data = try {
            // Only the first count entries are written, so count 5 keeps the five newest.
            historyAdapter.toJson(fetchPredictions(count))
        } catch (e: IOException) {
            e.report()
            ""
        }
        appSettings.setCountryCode(data)
    }
}
