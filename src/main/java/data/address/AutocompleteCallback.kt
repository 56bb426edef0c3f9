/*
 * Turns a Places autocomplete Task into the result of a suspended coroutine. On success, each
 * prediction maps to a PlacePrediction and the continuation resumes with that list. On failure,
 * the continuation resumes with the task's exception.
 */
package data.address

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.synolin.consumer.domain.model.address.PlacePrediction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AutocompleteCallback<TResult>(
    private val continuation: Continuation<List<PlacePrediction>?>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            // A null response, or a null prediction list, resumes with null rather than an empty
            // list.
            val response = task.result as FindAutocompletePredictionsResponse?
            val data = response?.autocompletePredictions?.map {
                PlacePrediction(
                    id = it.placeId,
                    title = it.getPrimaryText(null).toString(),
                    details = it.getSecondaryText(null).toString()
                )
            }
            continuation.resume(data)
        } else {
            // A failed task with no exception still resumes, with a generic Exception, so the
            // caller is never left suspended.
            val exception = task.exception ?: Exception()
            continuation.resumeWithException(exception)
        }
    }
}
