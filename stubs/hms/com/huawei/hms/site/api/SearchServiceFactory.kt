// Stand-in for HMS Site Kit's factory, com.huawei.hms:site (HMS is not served here). The service
// it makes searches with the platform Geocoder instead of Huawei's servers; the API key is kept
// only to be checked as present, as the real factory needs one.
package com.huawei.hms.site.api

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.huawei.hms.site.api.model.AddressDetail
import com.huawei.hms.site.api.model.Coordinate
import com.huawei.hms.site.api.model.DetailSearchRequest
import com.huawei.hms.site.api.model.DetailSearchResponse
import com.huawei.hms.site.api.model.NearbySearchRequest
import com.huawei.hms.site.api.model.NearbySearchResponse
import com.huawei.hms.site.api.model.QueryAutocompleteRequest
import com.huawei.hms.site.api.model.QueryAutocompleteResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.huawei.hms.site.api.model.Site
import stubs.geocoder.geocode
import java.util.Locale
import java.util.concurrent.Executors

object SearchServiceFactory {
    @JvmStatic
    fun create(context: Context, apiKey: String): SearchService {
        require(apiKey.isNotEmpty()) { "apiKey must not be empty" }
        return GeocoderSearchService(Geocoder(context.applicationContext ?: context, Locale.getDefault()))
    }
}

/** Runs each search off the main thread and answers on it; a site id is "lat,lng". */
@Suppress("DEPRECATION") // the blocking Geocoder calls, used before Android 13
private class GeocoderSearchService(private val geocoder: Geocoder) : SearchService {
    private val main = Handler(Looper.getMainLooper())

    override fun detailSearch(request: DetailSearchRequest, listener: SearchResultListener<DetailSearchResponse>) =
        answer(listener) {
            val point = request.siteId?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
                ?.takeIf { it.size == 2 } ?: throw SearchError("invalid siteId: ${request.siteId}")
            val site = geocode({ geocoder.getFromLocation(point[0], point[1], 1, it) }) { geocoder.getFromLocation(point[0], point[1], 1) }
                .firstOrNull()?.toSite()
            DetailSearchResponse(site)
        }

    override fun nearbySearch(request: NearbySearchRequest, listener: SearchResultListener<NearbySearchResponse>) =
        answer(listener) {
            val at = request.location ?: throw SearchError("location is required")
            val index = request.pageIndex ?: 1
            val size = request.pageSize ?: 20
            if (index < 1 || size < 1) throw SearchError("invalid page $index of size $size")
            // Reverse geocoding gives addresses at the point, not places within a radius as Site
            // Kit's nearby search does; each page fetches index times size addresses again and
            // keeps only its own slice.
            val sites = geocode({ geocoder.getFromLocation(at.lat, at.lng, index * size, it) }) { geocoder.getFromLocation(at.lat, at.lng, index * size) }
                .mapNotNull { it.toSite() }
            NearbySearchResponse(sites.drop((index - 1) * size).take(size))
        }

    override fun queryAutocomplete(request: QueryAutocompleteRequest, listener: SearchResultListener<QueryAutocompleteResponse>) =
        answer(listener) {
            val query = request.query?.takeIf { it.isNotBlank() } ?: throw SearchError("query is required")
            // The whole query is geocoded as a place name, at most five results, rather than
            // completed from partial input as Site Kit does.
            QueryAutocompleteResponse(geocode({ geocoder.getFromLocationName(query, 5, it) }) { geocoder.getFromLocationName(query, 5) }.mapNotNull { it.toSite() })
        }

    private fun <T> answer(listener: SearchResultListener<T>, search: () -> T) {
        executor.execute {
            val outcome = try {
                Result.success(search())
            } catch (e: Exception) {
                Result.failure(e)
            }
            main.post {
                outcome.fold(
                    onSuccess = { listener.onSearchResult(it) },
                    onFailure = {
                        listener.onSearchError((it as? SearchError)?.status ?: SearchStatus(it.message ?: it.toString()))
                    }
                )
            }
        }
    }

    /**
     * A failure carries only a message, while Site Kit's SearchStatus also has an error code.
     */
    private class SearchError(message: String) : Exception(message) {
        val status = SearchStatus(message)
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "site-geocoder").apply { isDaemon = true } }
    }
}

private fun Address.toSite(): Site? {
    if (!hasLatitude() || !hasLongitude()) return null
    val lines = (0..maxAddressLineIndex).mapNotNull { getAddressLine(it) }
    val formatted = lines.joinToString(", ").ifEmpty { listOfNotNull(locality, adminArea, countryName).joinToString(", ") }
    return Site(
        siteId = "$latitude,$longitude",
        name = featureName ?: lines.firstOrNull() ?: formatted,
        formatAddress = formatted,
        location = Coordinate(latitude, longitude),
        address = AddressDetail(locality, subLocality, adminArea, countryName),
    )
}
