/*
 * Supplies ProfileViewModel to the fragment's lazy delegate. It casts the callbacks to Fragment,
 * which throws for anything else, and asks Koin for the model under the store factory's owner.
 */
package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import app.profile.actions.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelFactory(
    private val callbacks: ComponentCallbacks,
    private val storeFactory: ViewModelStoreFactory,
) :
    () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        return (callbacks as Fragment).getViewModel(owner = storeFactory)
    }
}
