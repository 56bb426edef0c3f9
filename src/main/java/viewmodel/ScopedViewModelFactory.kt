/*
 * Lets a ViewModelProvider obtain view models from a Koin scope. create ignores modelClass,
 * resolves definition's class, qualifier and parameters from scope, and casts the result to the
 * requested type without a check.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.scope.Scope

class ScopedViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val definition: ViewModelParameter<T>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return scope.get(
            definition.clazz,
            definition.qualifier,
            definition.parameters
        ) as VM
    }
}
