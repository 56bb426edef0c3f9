/*
 * Wraps the holder as a Koin ViewModelOwner. The holder must be a ViewModelStoreOwner, and its
 * saved-state registry is passed only when present, otherwise null.
 */
package com.synolin.consumer.address.details

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelStoreProvider(private val holder: ComponentCallbacks) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        val storeOwner = holder as ViewModelStoreOwner
        val registryOwner = holder as? SavedStateRegistryOwner
        return ViewModelOwner(storeOwner, registryOwner)
    }
}
