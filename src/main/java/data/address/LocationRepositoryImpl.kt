/*
 * Supplies the device location and a location-settings check. It picks Huawei HMS or Google GMS
 * through HmsAvailability. The init block creates only one client and request pair, for the
 * provider available at construction, and leaves the other lateinit pair unset. Both methods
 * branch on isHmsAvailable again, so they depend on it giving the same answer as it gave in init.
 * Each method suspends until a listener resumes it.
 */
package data.address

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import app.booking.api.BookingDetailsService
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.synolin.consumer.domain.model.address.LocationDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import adid.ContinuationResultListener
import app.core.HmsAvailability

class LocationRepositoryImpl(private val context: Context) : BookingDetailsService {

    private val hmsAvailability = HmsAvailability(context)

    /**
     * Only the HMS pair or only the GMS pair is initialised. Reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hmsLocationRequest: LocationRequest
    lateinit var hmsFusedLocationClient: FusedLocationProviderClient

    lateinit var locationRequest: com.google.android.gms.location.LocationRequest
    lateinit var fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient

    init {
        if (hmsAvailability.isHmsAvailable) {
            hmsFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            hmsLocationRequest = LocationRequest.create().apply {
                // Asks for an update every 5000 ms, accepts updates as often as every 500 ms, and
                // uses high accuracy.
                setInterval(5000) //Runs every 5 Seconds
                fastestInterval = 500
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        } else {
            fusedLocationClient =
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
            locationRequest = com.google.android.gms.location.LocationRequest.create().apply {
                setInterval(5000) //Runs every 5 Seconds
                fastestInterval = 500
                priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }
    }

    /**
     * Starts updates on the main looper and waits. The callback removes itself after the first
     * result and resumes with it.
     */
    override suspend fun fetchUserLocation(): LocationDetails =
        suspendCoroutine { continuation ->
            if (hmsAvailability.isHmsAvailable) {
                hmsFusedLocationClient.requestLocationUpdates(
                    hmsLocationRequest,
                    HmsLocationCallback(this, continuation),
                    Looper.getMainLooper()
                )
            } else {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    GmsLocationCallback(this, continuation),
                    Looper.getMainLooper()
                )
            }

        }

    /**
     * Resumes with the outcome of the provider's settings check for the same request used by
     * fetchUserLocation.
     */
    override suspend fun checkDeviceLocationSettings(): Boolean? =
        suspendCoroutine { continuation ->
            if (hmsAvailability.isHmsAvailable) {
                val builder: LocationSettingsRequest.Builder =
                    LocationSettingsRequest.Builder().addLocationRequest(hmsLocationRequest)

                LocationServices.getSettingsClient(context)
                    .checkLocationSettings(builder.build())
                    .addOnCompleteListener(PlaceDetailsListener(continuation as Continuation<Any?>))
            } else {
                val builder: com.google.android.gms.location.LocationSettingsRequest.Builder =
                    com.google.android.gms.location.LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)

                com.google.android.gms.location.LocationServices.getSettingsClient(context)
                    .checkLocationSettings(builder.build())
                    .addOnCompleteListener(ContinuationResultListener(continuation) as OnCompleteListener<LocationSettingsResponse>)
            }
        }
}
