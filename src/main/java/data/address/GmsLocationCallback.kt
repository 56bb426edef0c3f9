/*
 * One-shot GMS location callback. On its first result it unregisters itself from the repository's
 * client. It then resumes the waiting coroutine with the latitude and longitude of the last
 * location in the batch.
 */
package data.address

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.synolin.consumer.domain.model.address.LocationDetails
import kotlin.coroutines.Continuation

class GmsLocationCallback(
	private val repository: LocationRepositoryImpl,
	private val continuation: Continuation<LocationDetails>,
) : LocationCallback() {

	override fun onLocationResult(locationResult: LocationResult) {
		// Unregistering first stops further updates, which would otherwise try to resume the same
		// continuation again.
		repository.fusedLocationClient.removeLocationUpdates(this)
		val location = locationResult.locations.last()
		continuation.resumeWith(Result.success(LocationDetails(location.latitude, location.longitude)))
	}
}
