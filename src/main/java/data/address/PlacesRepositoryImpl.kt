/*
 * Provides place autocomplete, place details, location descriptions and city names from one of two
 * back ends chosen at construction: HMS Site Kit when HmsAvailability reports it, otherwise Google
 * Places with the platform Geocoder. Each LocationService method checks the same flag again, so it
 * only touches the lateinit fields that init set for that branch; the other fields stay
 * uninitialized. Callback-based SDK calls become suspend functions through suspendCoroutine and
 * listener objects that resume the continuation. Both HMS reverse lookups use a one-result nearby
 * search.
 */
package data.address

import adid.ContinuationResultListener
import android.content.Context
import android.location.Geocoder
import app.booking.api.LocationService
import app.core.HmsAvailability
import app.core.UserManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.huawei.hms.site.api.SearchService
import com.huawei.hms.site.api.SearchServiceFactory
import com.huawei.hms.site.api.model.Coordinate
import com.huawei.hms.site.api.model.DetailSearchRequest
import com.huawei.hms.site.api.model.NearbySearchRequest
import com.huawei.hms.site.api.model.QueryAutocompleteRequest
import com.huawei.hms.site.api.model.Site
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.address.LocationDescription
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.address.PlaceDetails
import com.synolin.consumer.domain.model.address.PlacePrediction
import support.ServiceLocator
import java.net.URLEncoder
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class PlacesRepositoryImpl(
    context: Context, private val userManager: UserManager,
) : LocationService {
    private val hmsAvailability = HmsAvailability(context)
    private lateinit var searchService: SearchService
    private lateinit var placesClient: PlacesClient
    /**
     * One session token serves the repository's whole lifetime and is shared by every autocomplete
     * request on the Google path.
     */
    private lateinit var autoCompleteSessionToken: AutocompleteSessionToken
    private lateinit var geoCoder: Geocoder

    init {
        // HMS Site Kit where available, Google Places otherwise
        if (hmsAvailability.isHmsAvailable) {
            searchService = SearchServiceFactory.create(
                context, URLEncoder.encode(ServiceLocator.resolveService().hmsApiKey, "utf-8")
            )
        } else {
            Places.initialize(context, context.getString(R.string.google_services_api_key))
            placesClient = Places.createClient(context)
            autoCompleteSessionToken = AutocompleteSessionToken.newInstance()
            geoCoder = Geocoder(context, Locale.getDefault())
        }
    }

    override suspend fun fetchLocationShortDescription(location: LocationDetails): LocationDescription {
        return if (hmsAvailability.isHmsAvailable) fetchHmsLocationShortDescription(location)
        else suspendCoroutine { continuation ->
            val result = geoCoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            continuation.resume(
                LocationDescription(
                    locationName = result?.getAddressLine(0)?.replace("-", "")?.trim() ?: "",
                    locationDetailsName = result?.adminArea ?: result?.locality ?: result?.subLocality ?: result?.countryName
                )
            )
        }
    }

    override suspend fun fetchPlaceDetails(placeId: String): PlaceDetails? {
        return if (hmsAvailability.isHmsAvailable) {
            val request = DetailSearchRequest().apply { this.siteId = placeId }
            suspendCoroutine { continuation ->
                searchService.detailSearch(request, PlaceDetailsListener(continuation as Continuation<Any?>))
            }
        } else {
            // Only id, name and coordinates are requested from Places.
            val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val request = FetchPlaceRequest.builder(placeId, placeFields).build()
            // The type argument fixes PlaceCallback's T to PlaceDetails?, which matches what its
            // onComplete resumes with.
            val response = suspendCoroutine<PlaceDetails?> { continuation ->
                placesClient.fetchPlace(request).addOnCompleteListener(PlaceCallback(continuation))
            }
            response
        }
    }

    override suspend fun fetchPlacePredictions(placeId: String): List<PlacePrediction>? {
        return if (hmsAvailability.isHmsAvailable) {
            val request = QueryAutocompleteRequest().apply {
                // placeId is sent as the autocomplete query text.
                this.query = placeId
            }
            suspendCoroutine { continuation ->
                searchService.queryAutocomplete(request, PlaceCallback(continuation))
            }
        } else {
            val response = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ESTABLISHMENT)
                .setSessionToken(autoCompleteSessionToken)
                .setQuery(placeId)
                .build()
            suspendCoroutine<List<PlacePrediction>?> { continuation ->
                placesClient.findAutocompletePredictions(response)
                    .addOnCompleteListener(AutocompleteCallback(continuation))
            }
        }
    }

    override suspend fun fetchCityName(details: LocationDetails): String {
        return if (hmsAvailability.isHmsAvailable) fetchHmsCityName(details)
        else suspendCoroutine { continuation ->
            val result = geoCoder.getFromLocation(details.latitude, details.longitude, 1)?.firstOrNull()
            // With no geocoder result or no locality, the value is an empty string.
            continuation.resume(result?.locality ?: "")
        }
    }

    suspend fun fetchHmsCityName(location: LocationDetails): String {
        val request = NearbySearchRequest().apply {
            this.location = Coordinate(location.latitude, location.longitude)
            // Page 1 with page size 1 asks for a single site.
            this.pageIndex = 1
            this.pageSize = 1
        }

        val response = nearbySearch(request)
        val result = response?.firstOrNull()?.address
        // Returns an empty string when no site or locality is found.
        return result?.locality ?: ""
    }

    suspend fun fetchHmsLocationShortDescription(location: LocationDetails): LocationDescription {
        val request = NearbySearchRequest().apply {
            this.location = Coordinate(location.latitude, location.longitude)
            this.pageIndex = 1
            this.pageSize = 1
        }
        val response = nearbySearch(request)
        val result = response?.firstOrNull()?.address
        return LocationDescription(
            locationName = response?.firstOrNull()?.name,
            locationDetailsName = result?.adminArea ?: result?.locality ?: result?.subLocality ?: result?.country
        )
    }

    suspend fun nearbySearch(request: NearbySearchRequest): List<Site>? {
        // Wraps the callback-based nearbySearch so both HMS lookups can await it. It uses
        // searchService, which is set only when HMS was available at construction.
        return suspendCoroutine<List<Site>?> {
            searchService.nearbySearch(request, ContinuationResultListener(it))
        }
    }
}
