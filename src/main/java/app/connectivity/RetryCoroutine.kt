package app.connectivity

import ds.f0_2
import kotlinx.coroutines.withContext
import ou.a_2

suspend fun retryCoroutine(retryQueue: RetryQueue) = withContext(f0_2.b) {
    // Bounded by the size at entry, so actions queued during the run wait for the next call.
    repeat(retryQueue.actions.size) {
        try {
            val action = retryQueue.actions.remove()
            action?.invoke()
        } catch (e: NoSuchElementException) {
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            if (tag != null) {
                a_2.g(tag)
                a_2.b(Throwable(e), "n/a")
            }
        }
    }
}
