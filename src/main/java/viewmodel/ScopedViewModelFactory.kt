package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.definition.ViewModelDefinition
import di.scope.ScopeInstanceHolder

class ScopedViewModelFactory<T : ViewModel>(
    val scope: ScopeInstanceHolder,
    val definition: ViewModelDefinition<T>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. The instance comes from the scope by the definition's class and
     * qualifier, so the unchecked cast relies on those matching.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return scope.get(
            definition.parameters,
            definition.clazz,
            definition.qualifier
        ) as VM
    }
}
