// Stand-in for HMS Location Kit's settings client, com.huawei.hms:location (HMS is not served
// here), backed by the platform LocationManager: the settings pass when a provider that the
// requests can use is on (GPS or network; GPS alone does not serve a balanced request). Otherwise
// the check fails with a ResolvableApiException whose resolution opens the system location settings.
package com.huawei.hms.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.TaskCompletionSource
import com.huawei.hms.common.ResolvableApiException

class SettingsClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val source = TaskCompletionSource<LocationSettingsResponse>()
        val enabled = locationManager.getProviders(true)
        val satisfied = request.requests.all { r ->
            LocationManager.NETWORK_PROVIDER in enabled ||
                (r.priority == LocationRequest.PRIORITY_HIGH_ACCURACY && LocationManager.GPS_PROVIDER in enabled)
        }
        if (satisfied) source.setResult(LocationSettingsResponse())
        else source.setException(
            ResolvableApiException(
                "location settings are not satisfied: providers on $enabled",
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            )
        )
        return source.task
    }
}
