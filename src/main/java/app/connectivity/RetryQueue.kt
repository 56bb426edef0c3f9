/*
 * Holds pending suspending actions in a thread-safe FIFO queue, together with a retry flag
 * LiveData.
 */
package app.connectivity

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentLinkedQueue

class RetryQueue {
    val actions = ConcurrentLinkedQueue<suspend () -> Unit>()

    val retryLiveData = MutableLiveData<Boolean>()
}
