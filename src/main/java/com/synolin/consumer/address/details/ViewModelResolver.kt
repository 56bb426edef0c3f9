/*
 * Resolves AddressDetailsViewModel through Koin's getViewModel, scoped to whatever owner the
 * producer returns. The holder must be a Fragment, or the cast throws ClassCastException.
 */
package com.synolin.consumer.address.details

import address.details.AddressDetailsViewModel
import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ViewModelResolver(private val holder: ComponentCallbacks, private val storeProducer: Function0<ViewModelOwner>) : Function0<AddressDetailsViewModel> {
    override fun invoke(): AddressDetailsViewModel =
        (holder as Fragment).getViewModel(owner = storeProducer)
}
