/*
 * Resolves the NoAvailabilityViewModel through Koin's getViewModel, casting the component to
 * Fragment, which throws if it is not one, and passing the owner supplier that picks the store.
 */
package com.synolin.consumer.booking.availability

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import app.availability.NoAvailabilityViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NoAvailabilityViewModelFactory(
    private val componentCallbacks: ComponentCallbacks,
    private val bindingFactory: () -> ViewModelOwner
) : () -> NoAvailabilityViewModel {
    override fun invoke(): NoAvailabilityViewModel = (componentCallbacks as Fragment).getViewModel(
        owner = bindingFactory
    )
}
