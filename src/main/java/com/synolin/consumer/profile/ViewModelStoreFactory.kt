/*
 * Builds Koin's ViewModelOwner from one component. The component must be a ViewModelStoreOwner or
 * the cast throws, while the saved-state owner is optional and becomes null when it is missing.
 */
package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreFactory(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val storeOwner = callbacks as ViewModelStoreOwner
        val stateRegistryOwner = callbacks as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, stateRegistryOwner)
    }
}
