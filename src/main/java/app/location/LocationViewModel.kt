/*
 * Holds observable state for location search: predictions, place details, recent searches, device
 * settings, user location and short descriptions each get their own LiveData, filled from three
 * repository holders. Each suspend loader calls one repository method and posts the result.
 * Loaders that track state post Loading first, then Success or an error. Failures are caught and
 * logged through Timber rather than rethrown. Two loaders catch Exception and the rest catch
 * Throwable. Recent searches load at construction and are replaced by addPlacePrediction, both
 * limited by getRecentSearchesCount.
 */
package app.location

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.repo.holders.LocationRepositoryHolder
import app.repo.holders.PlacesHistoryRepositoryHolder
import app.repo.holders.PlacesRepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.address.LocationDescription
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.address.PlaceDetails
import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.address.PlacePrediction
import timber.log.Timber

class LocationViewModel(
    val locationUseCase: LocationRepositoryHolder,
    val placesUseCase: PlacesRepositoryHolder,
    val placesHistoryUseCase: PlacesHistoryRepositoryHolder
) : BaseViewModel() {

    var pendingIndex: Int? = null

    var currentLocation: LocationDetails? = null

    // Live data for place predictions based on user input
    val placePredictions = MutableLiveData<Resource<List<PlacePrediction>>>()

    // Live data for recent places certain number of recent places will be displayed
    val recentPlaces = MutableLiveData<List<PlacePrediction>>()

    // Live data for detailed place information
    val placeDetails = MutableLiveData<PlaceDetails>()

    /**
     * Goes to Loading, then to Success with the repository result, or false when that result is
     * null, or to Failure holding the caught exception.
     */
    val deviceSettingsState = MutableLiveData<Resource<Any>>()

    /**
     * Goes to Loading, then to Success with the fetched location, or to an error carrying the
     * localized no_location_found text.
     */
    val userLocationState = MutableLiveData<Resource<LocationDetails>>()

    val locationDescription = MutableLiveData<LocationDescription>()

    /**
     * fetchPlacePredictions reads this as its query, so set it before launching that call.
     */
    var searchQuery = ""

    var shortDescription = ""

    var sessionToken = ""

    /** Set while the search text is written by the app rather than typed; nothing sets it yet. */
    var changeView = false

    init {
        // The recent-searches load starts through launchAsync as soon as the view model is
        // constructed.
        launchAsync { fetchRecentSearchesCoroutine() }
    }

    @VisibleForTesting
    suspend fun fetchRecentSearches() {
        // The limit comes from config and is 0 when recent searches are switched off.
        try {
            val data =
                placesHistoryUseCase.placesHistoryRepository.fetchRecentSearches(
                    getRecentSearchesCount()
                )
            recentPlaces.postValue(data)
        } catch (e: Throwable) {
            // No error state is posted, so recentPlaces keeps whatever it held before.
            logError(e, msg = "n/a")
        }
    }

    @VisibleForTesting
    suspend fun checkDeviceLocationSettings() {
        deviceSettingsState.postLoading()
        try {
            val result = locationUseCase.locationRepository.checkDeviceLocationSettings()
            // A null result still counts as success and is reported as false.
            deviceSettingsState.postSuccess(result ?: false)
        } catch (error: Exception) {
            // Unlike the other loaders, the failure state keeps the exception object itself.
            deviceSettingsState.postValue(Resource(state = ResourceState.Failure, exception = error))
            logError(error, msg = "n/a")
        }
    }

    /**
     * Builds a fresh ArrayList of each stored address's placePrediction, so an empty address list
     * yields an empty list.
     */
    fun getRecentAddressNames() = ArrayList(getAddressHolder().addresses.map { it.placePrediction })

    /** The session, which holds the customer's addresses. */
    fun getAddressHolder() = sessionState

    /** The session's selected address, or null while the customer has none. */
    fun getAddressState(): LiveData<AddressData?> = MutableLiveData(sessionState.findSelectedAddress())

    /** The session's location: the picked one, the selected address's, or the config's default. */
    fun getCurrentLocationHolder(): LiveData<LocationDetails> = MutableLiveData(sessionState.getLocationDetails())

    private fun logError(e: Throwable, msg: String) = Timber.e(e, msg)

    /**
     * Recent searches are enabled only when location_show_recent_searches parses as true, ignoring
     * case. The count string then parses to an Int, with 2 as the fallback: "5" gives 5 and "five"
     * gives 2. There is no range check, so "-1" stays -1. When recent searches are disabled the
     * result is 0.
     */
    fun getRecentSearchesCount(): Int {
        val isShowRecentSearches =
            config.getRawString("location_show_recent_searches").toBoolean()
        return if (isShowRecentSearches) {
            val count =
                config.getRawString("location_recent_searches_count").toIntOrNull() ?: 2
            count
        } else {
            0
        }
    }

    @VisibleForTesting
    suspend fun fetchUserLocation() {
        userLocationState.postLoading()
        try {
            val result = locationUseCase.locationRepository.fetchUserLocation()
            userLocationState.postSuccess(result)
        } catch (error: Exception) {
            // Observers get only the message; the exception itself goes only to the log.
            userLocationState.postError(resourceProvider.getString(R.string.no_location_found))
            logError(error, msg = "n/a")
        }
    }

    @VisibleForTesting
    suspend fun fetchLocationShortDescription(locationDetails: LocationDetails) {
        try {
            val result = placesUseCase.placesRepository.fetchLocationShortDescription(locationDetails)
            // Posted only on success, so a failed lookup leaves the previous description.
            locationDescription.postValue(result)
        } catch (e: Throwable) {
            logError(e, msg = "n/a")
        }
    }

    @VisibleForTesting
    suspend fun fetchPlacePredictions() {
        placePredictions.postLoading()
        try {
            val result = placesUseCase.placesRepository.fetchPlacePredictions(searchQuery)
            // A null result posts nothing after Loading, so placePredictions stays in Loading.
            result?.let {
                placePredictions.postSuccess(result)
            }
        } catch (e: Throwable) {
            // The error is posted with an empty message.
            placePredictions.postError("")
            logError(e, msg = "n/a")
        }
    }

    @VisibleForTesting
    suspend fun fetchPlacePredictionInfo(placeId: String) {
        try {
            val result = placesUseCase.placesRepository.fetchPlaceDetails(placeId)
            placeDetails.postValue(result)
        } catch (e: Throwable) {
            logError(e, msg = "n/a")
        }
    }

    @VisibleForTesting
    suspend fun addPlacePrediction(prediction: PlacePrediction) {
        try {
            // The repository gets the same limit as fetchRecentSearches and returns the updated
            // recent list.
            val newRecents =
                placesHistoryUseCase.placesHistoryRepository.addPlacePrediction(
                    getRecentSearchesCount(),
                    prediction
                )
            // Post new predictions
            recentPlaces.postValue(newRecents)
        } catch (e: Throwable) {
            // On failure recentPlaces keeps its previous list.
            logError(e, msg = "n/a")
        }
    }
}
