/*
 * Keeps the device's push token in local settings and on the server, choosing Google or Huawei
 * push by which services report success. refreshDeviceToken checks Google Play services first and
 * tries Huawei services only when they fail; each path ends in a job whose run calls back into one
 * of the two update methods here. Jobs are launched in this object's own scope, on the main thread
 * under one Job, so they are not tied to the caller's coroutine.
 */
package app.core

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.synolin.consumer.domain.model.customer.UpdateCustomerPushDeviceTokenBody
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import usecase.CustomerUseCases
import usecase.SettingsUseCases
import kotlin.coroutines.CoroutineContext

class PushManager(
    val context: Context,
    val customerUseCase: CustomerUseCases,
    val pushUseCase: SettingsUseCases,
    val hmsAvailability: HmsAvailability
) : CoroutineScope {
    /**
     * A plain Job, not a SupervisorJob: an uncaught failure in any launched job cancels this
     * scope, and later launches then do nothing.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * The token is stored locally before the server call, so it stays saved even when the upload
     * fails. No failure other than cancellation is rethrown.
     */
    suspend fun updateGmsCustomerPushDeviceToken(body: UpdateCustomerPushDeviceTokenBody){
        try {
            val deviceToken = body.deviceToken
            pushUseCase.appSettings.setDevicePushToken(deviceToken)
            customerUseCase.customerRepository.updatePushToken(body = body)
        }catch (e: Throwable) {
            if (e is CancellationException) throw e
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
            }
            Timber.e(Throwable(e), "Failed to update the GMS push device token")
        }
    }

    /**
     * Works like the GMS path, except the body goes to registerPushToken instead of
     * updatePushToken, and every Throwable is caught and logged, CancellationException included.
     */
    suspend fun updateHmsCustomerPushDeviceToken(body: UpdateCustomerPushDeviceTokenBody){
        try {
            val deviceToken = body.deviceToken
            pushUseCase.appSettings.setDevicePushToken(deviceToken)
            customerUseCase.customerRepository.registerPushToken(body = body)
        }catch (e: Throwable) {
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
            }
            Timber.e(Throwable(e), "Failed to update the HMS push device token")
        }
    }

    /** Forgets this device's push token, on sign-out. */
    fun unregisterDevice() {
        launch { UnregisterDeviceJob(this@PushManager).run() }
    }

    fun refreshDeviceToken() {
        val googleApi = GoogleApiAvailability.getInstance()
        // Google Play services win when both are present; the Huawei check below runs only when
        // they are not available.
        if(googleApi.isGooglePlayServicesAvailable(
                hmsAvailability.context
            ) == ConnectionResult.SUCCESS
        ) {
            val installations: FirebaseInstallations = FirebaseInstallations.getInstance()
            // Uses the Firebase installation ID as the token; the listener runs when the ID task
            // ends, and a failed task is dropped with nothing logged.
            installations.id.addOnCompleteListener { task: Task<String> ->
                if (task.isSuccessful) {
                    // The !! assumes result holds a value whenever the check above passes.
                    val token = task.result!!
                    launch { UpdateGmsTokenJob(this@PushManager, token).run() }
                }
            }
        }else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(hmsAvailability.context) == ConnectionResult.SUCCESS) {
            launch { RetrieveHmsTokenJob(this@PushManager).run() }
        }
    }
}
