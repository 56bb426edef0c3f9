package com.synolin.consumer.auth.verify

import android.content.ComponentCallbacks
import app.verify.VerifyViewModel
import dialogs.AlertDialogs
import viewmodel.ViewModelStoreHolder

class VerifyViewModelFactory(
    private val componentCallbacks: ComponentCallbacks,
    private val bindingFactory: () -> ViewModelStoreHolder
) : () -> VerifyViewModel {
    /**
     * Runs once via the lazy delegate. The store holder factory is passed through uncalled.
     */
    override fun invoke(): VerifyViewModel = AlertDialogs.vmForClazz(
        componentCallbacks,
        VerifyViewModel::class,
        bindingFactory
    )
}
