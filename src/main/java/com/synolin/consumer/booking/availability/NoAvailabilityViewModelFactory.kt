package com.synolin.consumer.booking.availability

import android.content.ComponentCallbacks
import app.availability.NoAvailabilityViewModel
import dialogs.AlertDialogs
import viewmodel.ViewModelStoreHolder

class NoAvailabilityViewModelFactory(
    private val componentCallbacks: ComponentCallbacks,
    private val bindingFactory: () -> ViewModelStoreHolder
) : () -> NoAvailabilityViewModel {
    /**
     * Runs once via the fragment's lazy delegate. The store holder factory is passed through
     * uncalled.
     */
    override fun invoke(): NoAvailabilityViewModel = AlertDialogs.vmForClazz(
        componentCallbacks,
        NoAvailabilityViewModel::class,
        bindingFactory
    )
}
