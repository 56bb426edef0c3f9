package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import app.profile.actions.ProfileViewModel

class ViewModelFactory(
    private val callbacks: ComponentCallbacks,
    private val storeFactory: ViewModelStoreFactory,
) :
    () -> ProfileViewModel {
    /**
     * Called once through ProfileFragment's lazy delegate; the store comes from storeFactory.
     */
    override fun invoke(): ProfileViewModel {
        return r6.b_2.W(callbacks, ProfileViewModel::class, storeFactory)
    }
}
