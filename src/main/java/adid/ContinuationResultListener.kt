/*
 * Adapts three callback APIs onto one suspended coroutine: Adjust's device-id read, a Play
 * Services Task's completion, and a Huawei Site nearby search. The listener holds an untyped
 * Continuation, and each callback casts it to the type that callback resumes with. A caller must
 * therefore suspend with the matching type (String?, Boolean or List<Site>?) and register the
 * listener with a single source, since a continuation may be resumed only once.
 */
package adid

import com.adjust.sdk.OnDeviceIdsRead
import com.huawei.hms.site.api.SearchResultListener
import com.huawei.hms.site.api.model.NearbySearchResponse
import com.huawei.hms.site.api.model.SearchStatus
import com.huawei.hms.site.api.model.Site
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ContinuationResultListener(private val continuation: Continuation<*>) : OnDeviceIdsRead,
    OnCompleteListener<Any?>, SearchResultListener<NearbySearchResponse> {
    @Suppress("UNCHECKED_CAST")
    override fun onGoogleAdIdRead(googleAdId: String?) {
        val continuation = continuation as Continuation<String?>
        continuation.resumeWith(kotlin.Result.success<String?>(googleAdId))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        // A successful task resumes the caller with true. A failed one rethrows the task's
        // exception at the suspension point, which relies on a failed task carrying a non-null
        // exception.
        if (task.isSuccessful)
            (continuation as Continuation<Boolean>).resumeWith(kotlin.Result.success(true))
        else
            continuation.resumeWithException(task.exception!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSearchError(searchStatus: SearchStatus) {
        val continuation = continuation as Continuation<List<Site>?>
        continuation.resumeWithException(Exception(searchStatus.errorMessage))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSearchResult(results: NearbySearchResponse?) {
        val continuation = continuation as Continuation<List<Site>?>
        // A null response resumes with null, not with an empty list.
        continuation.resumeWith(kotlin.Result.success(results?.sites))
    }
}
