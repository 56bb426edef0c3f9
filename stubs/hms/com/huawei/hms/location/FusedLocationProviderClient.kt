// Stand-in for HMS Location Kit's fused client, com.huawei.hms:location (HMS is not served here),
// backed by the platform LocationManager: updates come from GPS for high accuracy when it is on,
// else from the network provider, and the newest last known fix is delivered first. Without the
// location permission the returned task fails with the platform's SecurityException.
package com.huawei.hms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.TaskCompletionSource

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, Pair<LocationListener, Handler>>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        val source = TaskCompletionSource<Void>()
        try {
            val provider = pickProvider(request)
                ?: throw IllegalStateException("no location provider is enabled")
            val handler = Handler(looper)
            val listener = PlatformListener(callback)
            removeLocationUpdates(callback)
            synchronized(listeners) { listeners[callback] = listener to handler }
            // The picked provider alone feeds updates, polled at the request's interval with no
            // minimum distance; the request's fastestInterval is never read in this stub, unlike
            // HMS, whose fused client blends its location sources and limits how often updates
            // arrive by that fastest interval.
            locationManager.requestLocationUpdates(provider, request.intervalMillis, 0f, listener, looper)
            lastKnownLocation()?.let { fix ->
                handler.post { if (isRegistered(callback, listener)) callback.onLocationResult(LocationResult.create(listOf(fix))) }
            }
            source.setResult(null)
        } catch (e: Exception) {
            synchronized(listeners) { listeners.remove(callback) }
            source.setException(e)
        }
        return source.task
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        val source = TaskCompletionSource<Void>()
        synchronized(listeners) { listeners.remove(callback) }?.let { (listener, handler) ->
            locationManager.removeUpdates(listener)
            handler.removeCallbacksAndMessages(null)
        }
        source.setResult(null)
        return source.task
    }

    private fun isRegistered(callback: LocationCallback, listener: LocationListener) =
        synchronized(listeners) { listeners[callback]?.first === listener }

    private fun pickProvider(request: LocationRequest): String? {
        val enabled = locationManager.getProviders(true)
        val order = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY)
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        return order.firstOrNull { it in enabled }
    }

    private fun lastKnownLocation(): Location? = locationManager.getProviders(true)
        .mapNotNull { locationManager.getLastKnownLocation(it) }
        .maxByOrNull { it.time }

    private inner class PlatformListener(private val callback: LocationCallback) : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (isRegistered(callback, this)) callback.onLocationResult(LocationResult.create(listOf(location)))
        }

        @Deprecated("platform callback")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }
}
