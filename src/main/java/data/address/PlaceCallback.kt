/*
 * Resumes one suspended coroutine from either of two lookups. A Places fetch-place Task maps to
 * PlaceDetails, and a Site Kit autocomplete search maps to a list of PlacePrediction. Because one
 * class serves both, T must match the call it is attached to: PlaceDetails? for fetchPlace and
 * List<PlacePrediction>? for queryAutocomplete. Each callback method resumes the continuation
 * once.
 */
package data.address

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.huawei.hms.site.api.SearchResultListener
import com.huawei.hms.site.api.model.QueryAutocompleteResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.synolin.consumer.domain.model.address.PlaceDetails
import com.synolin.consumer.domain.model.address.PlacePrediction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PlaceCallback<T>(
    private val continuation: Continuation<T>
) : OnCompleteListener<FetchPlaceResponse>, SearchResultListener<QueryAutocompleteResponse> {

    override fun onComplete(task: Task<FetchPlaceResponse>) {
        if (task.isSuccessful) {
            val response = task.result
            // A missing place gives null details, and a missing latLng leaves latitude and
            // longitude null instead of failing.
            val data = response?.place?.run {
                PlaceDetails(
                    id = id,
                    address = address,
                    name = name,
                    latitude = latLng?.latitude,
                    longitude = latLng?.longitude
                )
            }
            continuation.resume(data as T)
        } else {
            // With no exception on the task, a generic Exception is used so the coroutine still
            // resumes.
            val exception = task.exception ?: Exception()
            continuation.resumeWithException(exception)
        }
    }

    override fun onSearchError(searchStatus: SearchStatus) {
        // Search errors reach the caller as an Exception carrying only the status's error message.
        continuation.resumeWithException(Exception(searchStatus.errorMessage))
    }

    override fun onSearchResult(response: QueryAutocompleteResponse?) {
        // Each site's siteId, name and formatted address become id, title and details; a null
        // response resumes with null.
        val result = response?.sites?.map {
            PlacePrediction(id = it.siteId, title = it.name, details = it.formatAddress)
        }
        continuation.resume(result as T)
    }
}
