package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreFactory(private val callbacks: ComponentCallbacks) : () -> jt.a_2 {
    override fun invoke(): jt.a_2 {
        // The component must be a ViewModelStoreOwner or this cast throws; lacking a
        // SavedStateRegistryOwner only passes null.
        val storeOwner = callbacks as ViewModelStoreOwner
        val stateRegistryOwner = callbacks as? SavedStateRegistryOwner
        return jt.a_2(storeOwner.viewModelStore, stateRegistryOwner)
    }
}
