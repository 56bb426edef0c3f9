package com.synolin.consumer.booking.availability

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreHolder

class NoAvailabilityStoreFactory(private val componentCallbacks: ComponentCallbacks) : () -> ViewModelStoreHolder {
    override fun invoke(): ViewModelStoreHolder {
        // The hard cast throws unless the component owns a ViewModelStore. The saved-state owner
        // is optional and may be null.
        val storeOwner = componentCallbacks as ViewModelStoreOwner
        val stateRegistryOwner = componentCallbacks as? SavedStateRegistryOwner
        return ViewModelStoreHolder(storeOwner, stateRegistryOwner)
    }
}
