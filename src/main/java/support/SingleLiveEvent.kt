/*
 * Marks each new value as pending and wraps every observer in a SingleObserver built from this
 * event and that observer. Registering while an active observer exists only logs a warning.
 */
package support

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T?>,
    ) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes.",
            )
        }

        // Register the observer wrapped in a SingleObserver
        super.observe(
            owner,
            SingleObserver(this, observer),
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue, so wrapped observers, notified synchronously inside it,
        // already see the flag true.
        pending.set(true)
        super.setValue(t)
    }
}
