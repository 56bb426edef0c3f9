/*
 * Turns two Firebase Remote Config tasks into one suspended Boolean: a successful settings task
 * starts fetchAndActivate and resumes with its result, while a failed one resumes with false at
 * once, so the continuation resumes once.
 */
package app.core

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoteConfigFetchListener<TResult>(
    private val remoteConfigManager: RemoteConfigManager,
    private val continuation: Continuation<Boolean>
) :
    OnCompleteListener<TResult> {
    override fun onComplete(setConfigSettingsTask: Task<TResult>) {
        if (setConfigSettingsTask.isSuccessful) {
           remoteConfigManager.firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { fetchTask -> continuation.resume(fetchTask.isSuccessful) }
        } else {
            continuation.resume(setConfigSettingsTask.isSuccessful)
        }
    }
}
