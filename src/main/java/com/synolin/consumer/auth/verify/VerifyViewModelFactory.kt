/*
 * Resolves the VerifyViewModel through Koin's getViewModel, casting the component to Fragment and
 * passing the owner supplier, which decides which store owner holds the ViewModel.
 */
package com.synolin.consumer.auth.verify

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import app.verify.VerifyViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VerifyViewModelFactory(
    private val componentCallbacks: ComponentCallbacks,
    private val bindingFactory: () -> ViewModelOwner
) : () -> VerifyViewModel {
    override fun invoke(): VerifyViewModel = (componentCallbacks as Fragment).getViewModel(
        owner = bindingFactory
    )
}
