/*
 * One-shot HMS location callback. It unregisters itself on the first result. A null result resumes
 * the coroutine with a "No Location found" failure. Otherwise it resumes with the coordinates of
 * the last location in the batch.
 */
package data.address

import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import com.synolin.consumer.domain.model.address.LocationDetails
import kotlin.coroutines.Continuation

class HmsLocationCallback(
	private val repository: LocationRepositoryImpl,
	private val continuation: Continuation<LocationDetails>,
) : LocationCallback() {

	override fun onLocationResult(locationResult: LocationResult?) {
		// Unregistering first keeps later updates from resuming this continuation a second time.
		repository.hmsFusedLocationClient.removeLocationUpdates(this)
		if (locationResult == null) {
			continuation.resumeWith(Result.failure(Exception("No Location found")))
		} else {
			val location = locationResult.locations.last()
			continuation.resumeWith(Result.success(LocationDetails(location.latitude, location.longitude)))
		}
	}
}
