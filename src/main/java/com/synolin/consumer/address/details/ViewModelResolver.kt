package com.synolin.consumer.address.details

import android.content.ComponentCallbacks
import app.lifecycle.resolveViewModel
import app.viewmodel.VmLifecycle

/**
 * Resolves AddressDetailsViewModel for holder, using the store and registry that storeProducer
 * returns.
 */
internal class ViewModelResolver(private val holder: ComponentCallbacks, private val storeProducer: Function0<VmLifecycle>) : Function0<AddressDetailsViewModel> {
    override fun invoke(): AddressDetailsViewModel =
        holder.resolveViewModel(AddressDetailsViewModel::class, storeProducer)
}
