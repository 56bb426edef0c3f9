/*
 * Drains a RetryQueue on the IO dispatcher. It takes actions from the head one at a time and runs
 * each in turn.
 */
package app.connectivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun retryCoroutine(retryQueue: RetryQueue) = withContext(Dispatchers.IO) {
    // The size is read once, so actions added during the drain wait for a later run.
    repeat(retryQueue.actions.size) {
        try {
            // remove throws NoSuchElementException if the queue empties early, for example when it
            // is drained elsewhere at the same time. The catch stops that from ending the loop.
            val action = retryQueue.actions.remove()
            action?.invoke()
        } catch (e: NoSuchElementException) {
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(Throwable(e), "n/a")
            }
        }
    }
}

/** The retry button's coroutine: drains the queue once. */
class RetryCoroutine(private val retryQueue: RetryQueue) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the work runs in retryCoroutine's own IO context.
     */
    override suspend fun invoke(scope: CoroutineScope) = retryCoroutine(retryQueue)
}
