// Stand-in for Huawei's resolvable API failure, com.huawei.hms:base (HMS is not served here): the
// exception carries the intent that resolves it and starts it for a result from the caller's activity.
package com.huawei.hms.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender

class ResolvableApiException internal constructor(
    message: String,
    private val resolution: Intent,
) : Exception(message) {

    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionForResult(activity: Activity?, requestCode: Int) {
        if (activity == null) throw IntentSender.SendIntentException("no activity to start the resolution from")
        try {
            activity.startActivityForResult(resolution, requestCode)
        } catch (e: ActivityNotFoundException) {
            throw IntentSender.SendIntentException(e)
        }
    }
}
