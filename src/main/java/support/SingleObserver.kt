package support

import androidx.lifecycle.Observer

/**
 * Passes a value of [event] on to [observer] only while it is pending, so each value reaches one
 * observer once.
 */
class SingleObserver<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T?>,
) : Observer<T?> {
    override fun onChanged(t: T?) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
