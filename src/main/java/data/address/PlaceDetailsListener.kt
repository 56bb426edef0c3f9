/*
 * Adapts two HMS callbacks onto one continuation: completion of a location-settings task and a
 * site detail search. A settings task resumes with true or its exception. A search resumes with a
 * PlaceDetails, with null, or with a failure carrying the error message. A continuation can be
 * resumed only once, so each instance serves a single request.
 */
package data.address

import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.location.LocationSettingsResponse
import com.huawei.hms.site.api.SearchResultListener
import com.huawei.hms.site.api.model.DetailSearchResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.synolin.consumer.domain.model.address.PlaceDetails
import kotlin.coroutines.Continuation

class PlaceDetailsListener(
	private val continuation: Continuation<Any?>,
) : OnCompleteListener<LocationSettingsResponse>, SearchResultListener<DetailSearchResponse> {

	override fun onComplete(task: Task<LocationSettingsResponse>) {
		if (task.isSuccessful) {
			continuation.resumeWith(Result.success(true))
		} else {
			val exception = task.exception
			continuation.resumeWith(Result.failure(exception!!))
		}
	}

	override fun onSearchResult(result: DetailSearchResponse?) {
		// A null response or a missing site gives a successful null instead of a failure.
		val place = result?.site?.let {
			PlaceDetails(
				id = it.siteId,
				address = it.formatAddress,
				name = it.name,
				latitude = it.location.lat,
				longitude = it.location.lng,
			)
		}
		continuation.resumeWith(Result.success(place))
	}

	override fun onSearchError(searchStatus: SearchStatus) {
		// Search errors surface as an Exception whose message is the status error message.
		continuation.resumeWith(Result.failure(Exception(searchStatus.errorMessage)))
	}
}
