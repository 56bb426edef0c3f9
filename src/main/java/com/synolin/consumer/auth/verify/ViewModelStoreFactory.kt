/*
 * Builds a Koin ViewModelOwner from the component, which must be a ViewModelStoreOwner or the hard
 * cast throws; the saved-state registry owner is optional and left null when the component is not
 * one.
 */
package com.synolin.consumer.auth.verify

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreFactory(private val componentCallbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        val storeOwner = componentCallbacks as ViewModelStoreOwner
        val stateRegistryOwner = componentCallbacks as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, stateRegistryOwner)
    }
}
